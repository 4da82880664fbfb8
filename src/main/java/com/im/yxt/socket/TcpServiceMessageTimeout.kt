/*
 * Waits out a message's send timeout, then reports it on the message event bus.
 */
package com.im.yxt.socket

import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun TcpService.startMessageTimeoutJob(timeoutMs: Long, nonce: Long, chatType: Int, peerId: Long) {
    delay(timeoutMs)
    // A null from remove means the nonce left pendingTimeouts before the delay ended, so no event
    // is emitted.
    pendingTimeouts.remove(nonce)?.also {
        Timber.w("[TcpService] Message timeout: nonce=$nonce, chatType=$chatType, peerId=$peerId")
        MessageEventBus.emit(MessageEvent.SendTimeout(nonce, chatType, peerId))
    }
}
