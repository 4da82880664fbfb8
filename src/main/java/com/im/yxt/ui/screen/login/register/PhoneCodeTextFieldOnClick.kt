package com.im.yxt.ui.screen.login.register

/**
 * Click handler that does nothing; every caller shares this one instance.
 */
object PhoneCodeTextFieldOnClick : () -> Unit {
    override fun invoke() {
    }
}
