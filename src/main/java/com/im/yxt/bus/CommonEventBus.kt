/*
 * Broadcasts CommonEvent app-wide with no replay, so only collectors already subscribed to events
 * receive an emission.
 */
package com.im.yxt.bus

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 通用事件总线
 * 用于在应用各模块之间传递通用事件
 */
object CommonEventBus {
    /**
     * With 64 buffer slots and DROP_OLDEST, emit never suspends and tryEmit succeeds; once slow
     * collectors fill the buffer, the oldest pending events are discarded instead.
     */
    private val _events = MutableSharedFlow<CommonEvent>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<CommonEvent> = _events.asSharedFlow()

    suspend fun emit(event: CommonEvent) {
        _events.emit(event)
    }

    fun tryEmit(event: CommonEvent): Boolean = _events.tryEmit(event)
}
