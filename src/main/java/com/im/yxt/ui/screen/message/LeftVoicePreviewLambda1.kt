package com.im.yxt.ui.screen.message

/**
 * Accepts each event and drops it with no effect.
 */
private object LeftVoicePreviewLambda1 : (MessageContract.Event) -> Unit {
    override fun invoke(event: MessageContract.Event) {
    }
}
