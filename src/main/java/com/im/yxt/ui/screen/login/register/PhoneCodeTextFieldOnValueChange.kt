package com.im.yxt.ui.screen.login.register

/**
 * Ignores the Boolean it is given, so no state changes for either value.
 */
object PhoneCodeTextFieldOnValueChange : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
