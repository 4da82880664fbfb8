/*
 * Reads pointer events until the finger lifts. While a long-press recording is active, it toggles
 * cancel mode from the upward drag distance. On release it copies the cancel mode into
 * localCancelled and sets both released flags, which ends the loop.
 */
package com.im.yxt.widget

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import kotlin.jvm.internal.Ref

/**
 * 持续监听指针事件直到松手：
 * - 长按录音中根据上滑距离切换 cancel 模式
 * - 抬起（或按下即已松开）时记录是否取消，并标记为 released
 */
private suspend fun AwaitPointerEventScope.trackPressAndCancel(
    localReleased: Ref.BooleanRef,
    longPressed: Ref.BooleanRef,
    localCancelled: Ref.BooleanRef,
    isLongPress: (Boolean) -> Unit,
    releasedState: MutableState<Boolean>,
    isRecordingState: MutableState<Boolean>,
    downY: Float,
    cancelThresholdPx: Float,
    onCancelStateChanged: (Boolean) -> Unit,
    isCancelModeState: MutableState<Boolean>
) {
    // Returns at once if the release was already recorded, for example when the finger lifted
    // earlier.
    if (localReleased.element || releasedState.value) return

    while (true) {
        val event = awaitPointerEvent()
        val isUp = event.changes.any {
            it.changedToUp()
        }
        // Catches a pointer that went down and was already up within the same event, where
        // changedToUp may not report a release.
        val fallbackUp = event.changes.any { it.changedToDownIgnoreConsumed() && !it.pressed }

        if (longPressed.element && isRecordingState.value) {
            val pointer = event.changes.firstOrNull()
            if (pointer != null) {
                // For example, with downY 800, threshold 100 and pointer y 650, the upward drag is
                // 150, so cancel mode turns on; at y 750 it is 50, so it turns off. The callback
                // fires only when the mode changes.
                val shouldCancel = (downY - pointer.position.y) > cancelThresholdPx
                if (shouldCancel != isCancelModeState.value) {
                    isCancelModeState.value = shouldCancel
                    onCancelStateChanged(shouldCancel)
                }
            }
        }

        if (isUp || fallbackUp) {
            localCancelled.element = isCancelModeState.value
            isLongPress(false)
            localReleased.element = true
            releasedState.value = true
            event.changes.forEach { it.consume() }
        }

        // Both the local ref and the shared state are checked, so a release set elsewhere also
        // ends the loop.
        if (localReleased.element || releasedState.value) break
    }
}
