/*
 * Broadcasts MessageEvent to current collectors of events, never replaying past ones.
 */
package com.im.yxt.bus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 消息事件总线
 * 基于 SharedFlow 实现
 */
object MessageEventBus {
    private val _events = MutableSharedFlow<MessageEvent>(replay = 0, extraBufferCapacity = 64)

    val events: SharedFlow<MessageEvent> = _events.asSharedFlow()

    fun emit(e: MessageEvent) {
        // Once slow collectors fill the 64 slots, tryEmit returns false and this event is lost;
        // the result is ignored.
        _events.tryEmit(e)
    }
}
