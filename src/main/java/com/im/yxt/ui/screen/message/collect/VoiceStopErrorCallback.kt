package com.im.yxt.ui.screen.message.collect

import timber.log.Timber

/**
 * Logs the exception with Timber, then passes the stored message id to the handler, just as a
 * normal stop would.
 */
private class VoiceStopErrorCallback(
    private val onPlayEnd: (Long) -> Unit,
    private val messageId: Long
) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        Timber.e(e, "play error")
        onPlayEnd(messageId)
    }
}
