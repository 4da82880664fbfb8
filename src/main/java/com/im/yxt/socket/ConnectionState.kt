/*
 * Models the lifecycle of a connection as a closed set of states, so a when over them can be
 * exhaustive; closing and closed carry a code and optional reason.
 */
package com.im.yxt.socket

sealed class ConnectionState {
    data object Idle : ConnectionState()
    data object Connecting : ConnectionState()
    data object Connected : ConnectionState()
    data class Closing(val code: Int, val reason: String?) : ConnectionState()
    data class Closed(val code: Int, val reason: String?) : ConnectionState()
    data class Failed(val t: Throwable) : ConnectionState()
    /**
     * Holds the retry attempt number and its wait in milliseconds.
     */
    data class Reconnecting(val attempt: Int, val delayMs: Long) : ConnectionState()
}
