/*
 * Scrolls to list position idx + 1, jumping there when idx is more than snapThreshold items from
 * the first visible item and animating otherwise.
 */
package com.im.yxt.ui.screen.message.group.member

import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.abs

internal suspend fun memberListWithIndexScrollTo(
    listState: LazyListState,
    idx: Int,
    snapThreshold: Int,
) {
    val currentIndex = listState.firstVisibleItemIndex
    val indexDiff = abs(idx - currentIndex)
    // Example: with first visible 2, idx 40 and threshold 10, the diff is 38 > 10, so the list
    // jumps to position 41.
    if (indexDiff > snapThreshold) {
        listState.scrollToItem(idx + 1)
    } else {
        listState.animateScrollToItem(idx + 1)
    }
}
