/*
 * Answers whether the message list is scrolled to its end, and treats an empty list as already at
 * the end.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.im.yxt.common.network.entity.MessageBean

internal class IsListAtBottomCheck(
    private val listState: LazyListState,
    private val messages: SnapshotStateList<MessageBean>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // With nothing laid out this is -1, which fails the check for any non-empty list.
        val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        return messages.isEmpty() || lastVisibleIndex >= messages.lastIndex
    }
}
