package com.im.yxt.ui.screen.login.register

class ScreenSkeletonDismissCaptcha(
    private val event: (RegisterContract.Event) -> Unit
) : () -> Unit {
    /**
     * Each call sends one OnDismissDialogCaptcha, so repeated calls send repeated events.
     */
    override fun invoke() {
        event(RegisterContract.Event.OnDismissDialogCaptcha)
    }
}
