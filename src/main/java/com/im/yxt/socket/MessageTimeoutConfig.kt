/*
 * Picks an acknowledgement timeout from a message type.
 */
package com.im.yxt.socket

internal object MessageTimeoutConfig {
    const val TEXT_TIMEOUT_MS = 5_000L
    const val MEDIA_ACK_TIMEOUT_MS = 8_000L

    val MEDIA_TYPES = setOf(2, 3, 4, 5)

    /**
     * Types 2 to 5 give 8000 ms; any other, for example 1, gives 5000 ms.
     */
    fun getTimeoutMs(messageType: Int): Long {
        return if (messageType in MEDIA_TYPES) {
            MEDIA_ACK_TIMEOUT_MS
        } else {
            TEXT_TIMEOUT_MS
        }
    }
}
