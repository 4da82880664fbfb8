/*
 * Wraps a LazyListState as a no-argument function, and each call reads firstVisibleItemIndex again
 * to get the current scroll position.
 */
package com.im.yxt.ui.screen.message.group.member

import androidx.compose.foundation.lazy.LazyListState

/** 读取列表当前首个可见项的下标。 */
internal class MemberListWithIndexFirstIndex(private val listState: LazyListState) : () -> Int {
    override fun invoke(): Int = listState.firstVisibleItemIndex
}
