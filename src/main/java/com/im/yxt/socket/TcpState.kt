/*
 * Defines the states a TCP connection can report, from idle through connecting and reconnecting to
 * closing, closed or failed.
 */
package com.im.yxt.socket

/**
 * TCP 连接状态机
 */
sealed class TcpState {
    data object Idle : TcpState()
    data object Connecting : TcpState()
    data object Connected : TcpState()
    data class Reconnecting(val attempt: Int, val delayMs: Long) : TcpState()
    data class Closing(val reason: String?) : TcpState()
    data class Closed(val reason: String?) : TcpState()
    data class Failed(val t: Throwable) : TcpState()
}
