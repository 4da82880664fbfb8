package com.im.yxt.ui.screen.login.register

/**
 * Always false, whatever the field holds.
 */
object PhoneCodeTextFieldIsError : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
