/*
 * Defines the WebSocket events handed to callers: open, text or binary messages, closing and
 * closed with code and reason, and failure.
 */
package com.im.yxt.socket

/**
 * 对外暴露的 WebSocket 事件
 */
sealed class WsEvent {
    data object Open : WsEvent()
    data class Text(val text: String) : WsEvent()
    data class Binary(val bytes: ByteArray) : WsEvent()
    data class Closing(val code: Int, val reason: String?) : WsEvent()
    data class Closed(val code: Int, val reason: String?) : WsEvent()
    data class Failure(val t: Throwable) : WsEvent()
}
