package com.im.yxt.ui.screen.message

import androidx.compose.foundation.lazy.LazyListState

/**
 * Reads the list's scroll position as the first visible item index paired with that item's scroll
 * offset.
 */
private class VisibleItemPositionProvider(
    private val listState: LazyListState,
) : () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> =
        listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset
}
