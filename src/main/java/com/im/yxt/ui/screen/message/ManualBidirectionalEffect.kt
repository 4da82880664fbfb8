/*
 * Applies scroll effects to a message list. A scroll-to-bottom request only sets state for other
 * code to act on, while a scroll-to-item request moves the list at once. Any other effect is
 * ignored.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.im.yxt.common.network.entity.MessageBean
import kotlinx.coroutines.yield

internal suspend fun handleManualBidirectionalEffect(
    effect: MessageContract.Effect,
    messages: SnapshotStateList<MessageBean>,
    listState: LazyListState,
    pendingScrollToBottom: MutableState<Boolean>,
    lockTime: MutableState<Long>,
    programmaticScrollGuard: MutableState<Boolean>,
    hasInitialScrolled: MutableState<Boolean>,
) {
    when (effect) {
        is MessageContract.Effect.ScrollToBottom -> {
            pendingScrollToBottom.value = true
            // A lockTime of zero or less keeps the previous lock value.
            if (effect.lockTime > 0) {
                lockTime.value = effect.lockTime
            }
        }

        is MessageContract.Effect.ScrollToItem -> {
            // With 5 messages, index 9 becomes 4 and -2 becomes 0. With none the range is 0..0,
            // and the check below skips the scroll.
            val targetIndex = effect.index.coerceIn(0, (messages.size - 1).coerceAtLeast(0))
            if (messages.isNotEmpty()) {
                // Guard marks the scroll as programmatic until the next frame has run
                programmaticScrollGuard.value = true
                listState.scrollToItem(targetIndex)
                // This is set only after the scroll call has returned.
                hasInitialScrolled.value = true
                yield()
                programmaticScrollGuard.value = false
            }
        }
        else -> Unit
    }
}
