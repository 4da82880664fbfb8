package com.im.yxt.ui.screen.login.register

/**
 * Adapts sendEvent to a plain () -> Unit; each call forwards exactly once.
 */
class PhoneCodeTextFieldSendCode(
    private val sendEvent: () -> Unit
) : () -> Unit {
    override fun invoke() {
        sendEvent()
    }
}
