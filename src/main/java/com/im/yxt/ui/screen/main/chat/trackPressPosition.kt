/*
 * Records where presses happen: on every press event it writes the position of the event's first
 * pointer change into the shared state. The loop has no exit of its own and runs until the
 * coroutine that awaits pointer events is cancelled.
 */
package com.im.yxt.ui.screen.main.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType

internal suspend fun AwaitPointerEventScope.trackPressPosition(localTouchPosition: MutableState<Offset>) {
    while (true) {
        val event = awaitPointerEvent()
        if (event.type == PointerEventType.Press) {
            val pressedChange = event.changes.firstOrNull()
            // A press event with no changes sets Offset.Zero rather than keeping the last
            // position.
            localTouchPosition.value = pressedChange?.position ?: Offset.Zero
        }
    }
}
