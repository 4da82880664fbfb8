package com.im.yxt.ui.screen.login.register

class ScreenSkeletonConfirmCaptcha(
    private val event: (RegisterContract.Event) -> Unit
) : (String) -> Unit {
    override fun invoke(captchaInput: String) {
        // Input is forwarded exactly as given, with no trimming, and empty strings are sent too.
        event(RegisterContract.Event.OnCreateConfirmCaptcha(captchaInput))
    }
}
