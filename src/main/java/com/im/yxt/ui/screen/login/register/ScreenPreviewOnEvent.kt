package com.im.yxt.ui.screen.login.register

/**
 * Swallows every RegisterContract.Event, so nothing is dispatched.
 */
object ScreenPreviewOnEvent : (RegisterContract.Event) -> Unit {
    override fun invoke(event: RegisterContract.Event) {
    }
}
