/*
 * Turns vertical drag deltas from a nested scroll into moves of a top refresh or bottom load-more
 * indicator held in SwipeRefreshState. onPostScroll takes the drag left over by the content, marks
 * the side (isTop for downward, isBottom for upward) and passes it to onScroll; onPreScroll then
 * lets the indicator take reverse drags first, so the content stays still while the indicator
 * retracts. onScroll halves the delta, keeps the offset on its own side of zero and dispatches the
 * change on coroutineScope. onPreFling fires onRefresh or onLoadMore once the offset reaches
 * indicatorHeight, and onPostFling clears the side flags.
 */
package com.im.yxt.common.ui.swiperefresh

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

internal class SwipeY8NestedScrollConnection(
    private val state: SwipeRefreshState,
    private val coroutineScope: CoroutineScope,
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit,
) : NestedScrollConnection {

    var refreshEnabled = false
    var loadMoreEnabled = false
    var refreshTrigger = 100f
    var indicatorHeight = 50f

    /**
     * Side flags stay set from the first leftover drag until onPostFling, so they span a whole
     * gesture.
     */
    private var isTop = false

    private var isBottom = false

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Either flag being true lets both directions through; any loadState other than NORMAL
        // makes nothing get consumed.
        return if (!refreshEnabled && !loadMoreEnabled) {
            Offset.Zero
        } else if (state.loadState != LoadingState.NORMAL){
            Offset.Zero
        }else if ((source == NestedScrollSource.Drag)) {
            // 底部指示器已出现时下拉，或顶部指示器已出现时上拉，
            // 先由指示器消耗滚动事件，使得内容不滚动
            if (available.y > 0f && isBottom) {
                onScroll(available)
            } else if (available.y < 0f && isTop) {
                onScroll(available)
            } else Offset.Zero
        } else Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        if (!refreshEnabled && !loadMoreEnabled) {
            return Offset.Zero
        } else if (state.loadState != LoadingState.NORMAL){
            return Offset.Zero
        }
        return if ((source == NestedScrollSource.Drag)) {
            when {
                available.y < 0f -> { // 向上滑动，up event
                    if (!isBottom) {
                        isBottom = true
                    }
                    onScroll(available)
                }

                available.y > 0f -> { // 向下滑动，down event
                    if (!isTop) {
                        isTop = true
                    }
                    onScroll(available)
                }

                else -> Offset.Zero
            }
        } else {
            Offset.Zero
        }
    }

    private fun onScroll(available: Offset): Offset {
        if (!isBottom && !isTop)
            return Offset.Zero
        // swipeInProgress 表明处于滑动过程中
        if (available.y > 0f && isTop) {
            state.swipeInProgress = true
        } else if (available.y < 0f && isBottom) {
            state.swipeInProgress = true
        } else if (state.indicatorOffset.roundToInt() == 0) {
            // 指示器回到原位后swipeInProgress标记为false
            state.swipeInProgress = false
        }
        // Example with isTop: offset 40 and drag 20 give target 50, newOffset 10 and a consumed
        // 20; offset 10 and drag -40 clamp to 0, giving newOffset -10, consumed -20, and leaving
        // -20 for the content.
        val targetOffset = state.indicatorOffset + available.y * 0.5f // 0.5 是阻尼系数
        val newOffset = (if (isTop) {
            targetOffset.coerceAtLeast(0f) // 如果是向下拉则最小值为0，那么最小0
        } else {
            targetOffset.coerceAtMost(0f) // 如果是向上拉则最大值为0，那么最大0
        }) - state.indicatorOffset

        if (newOffset.absoluteValue >= 0.5f) { // 偏移量不小于0.5像素，才修改ui
            coroutineScope.launch {
                state.dispatchScrollDelta(
                    newOffset,
                    if (isTop) 1 else 2,
                    refreshTrigger
                )
            }
            // Dividing by the damping factor reports the raw drag that produced the move, so
            // clamped parts stay unconsumed.
            return Offset(0f, newOffset / 0.5f)
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // The absolute value lets a negative bottom offset reach the threshold too.
        if (state.loadState == LoadingState.NORMAL
            && state.indicatorOffset.absoluteValue >= indicatorHeight) {
            if (isTop) {
                onRefresh()
            } else if (isBottom) {
                onLoadMore()
            }
        }
        state.swipeInProgress = false
        return Velocity.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        isTop = false
        isBottom = false
        return Velocity.Zero
    }

}
