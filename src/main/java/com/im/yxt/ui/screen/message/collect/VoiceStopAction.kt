package com.im.yxt.ui.screen.message.collect

/**
 * When invoked, passes the stored message id to the given handler.
 */
private class VoiceStopAction(private val onPlayEnd: (Long) -> Unit, private val messageId: Long) :
    () -> Unit {
    override fun invoke() {
        onPlayEnd(messageId)
    }
}
