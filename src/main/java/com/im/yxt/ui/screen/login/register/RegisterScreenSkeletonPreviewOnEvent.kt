package com.im.yxt.ui.screen.login.register

/**
 * Ignores every event it receives.
 */
object RegisterScreenSkeletonPreviewOnEvent : (RegisterContract.Event) -> Unit {
    override fun invoke(event: RegisterContract.Event) {
    }
}
