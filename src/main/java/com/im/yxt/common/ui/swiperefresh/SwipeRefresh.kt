/*
 * Wraps content in a vertically scrolling Column that shows an indicator above it for refresh and
 * below it for load-more, with each indicator box as tall as state.progress.offset. A remembered
 * nested-scroll connection receives the state, the Column's scroll events and refresh/load-more
 * callbacks gated by the enabled flags. Once no swipe is in progress, loadState drives the offset:
 * REFRESHING or LOADING_MORE holds it at indicationHeight, SUCCESS waits, collapses it to zero and
 * resets to NORMAL, and NORMAL collapses any leftover offset.
 */
package com.im.yxt.common.ui.swiperefresh

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.im.yxt.common.ui.swiperefresh.LoadingState.LOADING_MORE
import com.im.yxt.common.ui.swiperefresh.LoadingState.NORMAL
import com.im.yxt.common.ui.swiperefresh.LoadingState.REFRESHING
import com.im.yxt.common.ui.swiperefresh.LoadingState.SUCCESS
import kotlinx.coroutines.delay
import kotlin.math.min

const val NONE = 0
const val TOP = 1
const val BOTTOM = 2

/**
 * <pre>
 *      @description 下拉刷新控件
 *      modifier     注意：会覆盖Modifier原有的属性，所以如果没其他需求直接传null即可
 * </pre>
 */
@Composable
fun SwipeRefresh(
    state: SwipeRefreshState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    loadTipsColor: Color = Color.Gray,
    refreshTriggerDistance: Dp = 120.dp,
    indicationHeight: Dp = 56.dp,
    refreshEnabled: Boolean = true,
    loadMoreEnabled: Boolean = true,
    modifier: Modifier? = null,
    indicator: @Composable BoxScope.(SwipeRefreshState, Dp) -> Unit = { s, height ->
        LoadingIndicatorSample(
            s,
            height.value,
            loadTipsColor
        )
    },
    footer: (@Composable () -> Unit)? = null,
    scroll: (() -> Unit)? = null,
    content: @Composable (() -> Unit),
) {
    // Recomputed from the current density on every recomposition, e.g. 120dp at density 2.0 gives
    // 240px, so the thresholds passed to the connection follow density changes.
    val refreshTriggerPx = with(LocalDensity.current) { refreshTriggerDistance.toPx() }
    val indicationHeightPx = with(LocalDensity.current) { indicationHeight.toPx() }

    // Reset the offset once the swipe is no longer in progress
    LaunchedEffect(state.isSwipeInProgress()) {
        // The key flips when a swipe ends, so this runs once per release and also on first
        // composition, animating whatever offset remains back to zero.
        if (!state.isSwipeInProgress()) {
            state.animateOffsetTo(0f)
        }
    }

    //设置一个协程
    val coroutineScope = rememberCoroutineScope()

    // Holding callbacks and flags in State lets the connection, remembered only on state and
    // coroutineScope, call the latest lambda and read the latest flag without being rebuilt.
    val rememberUpdatedOnRefresh = rememberUpdatedState(onRefresh)
    val rememberUpdatedLoadMore = rememberUpdatedState(onLoadMore)
    val rememberUpdatedRefreshEnabled = rememberUpdatedState(refreshEnabled)
    val rememberUpdatedLoadMoreEnabled = rememberUpdatedState(loadMoreEnabled)
    //用listener处理嵌套滚动，监听上下滑动关联到底部控件
    val nestedScrollConnection =
        remember(state, coroutineScope) {
            SwipeY8NestedScrollConnection(
                state = state,
                coroutineScope = coroutineScope,
                onRefresh = { if (rememberUpdatedRefreshEnabled.value) rememberUpdatedOnRefresh.value.invoke() },
                onLoadMore = { if (rememberUpdatedLoadMoreEnabled.value) rememberUpdatedLoadMore.value.invoke() },
            )
        }


    // Reassigned on every recomposition because the connection is remembered; without this it
    // would keep the thresholds and flags from when it was first created.
    nestedScrollConnection.refreshEnabled = refreshEnabled
    nestedScrollConnection.loadMoreEnabled = loadMoreEnabled
    nestedScrollConnection.refreshTrigger = refreshTriggerPx
    nestedScrollConnection.indicatorHeight = indicationHeightPx

    if (!state.isSwipeInProgress()) {

        if (state.loadState == REFRESHING || state.loadState == LOADING_MORE) {
            // The key is always true inside this branch, so the effect starts once when loading
            // begins and is cancelled when loadState leaves both loading values and the branch
            // drops out of composition.
            LaunchedEffect(state.loadState == REFRESHING || state.loadState == LOADING_MORE) {
                animate(
                    initialValue = state.progress.offset,
                    targetValue = when (state.loadState) {
                        REFRESHING, LOADING_MORE -> indicationHeightPx
                        else -> 0f
                    },
                    animationSpec = tween(durationMillis = 300)
                ) { value, _ ->
                    if (!state.isSwipeInProgress()) {
                        // With a 240px trigger and a 112px indicator, the offset settles at 112px
                        // and fraction at 112/240 ≈ 0.47; frames arriving during a new swipe are
                        // dropped so the drag keeps control of progress.
                        state.setProgress(
                            state.progress.copy(
                                offset = value,
                                fraction = min(1f, value / refreshTriggerPx)
                            )
                        )
                    }
                }
            }
        }

        if (state.loadState == SUCCESS) {
            LaunchedEffect(state.loadState == SUCCESS) {
                // Keeps the indicator open for 700ms to show the success state before it
                // collapses.
                delay(700)
                animate(
                    initialValue = state.progress.offset,
                    targetValue = 0f,
                    animationSpec = tween(durationMillis = 300)
                ) { value, _ ->
                    if (!state.isSwipeInProgress()) {
                        state.setProgress(
                            state.progress.copy(
                                offset = value,
                                fraction = min(1f, value / refreshTriggerPx)
                            )
                        )
                    }
                }
                // Set only after the collapse finishes; this drops the SUCCESS branch, and with
                // the offset already 0 the NORMAL branch below starts no second animation unless a
                // swipe interrupted the collapse.
                state.loadState = NORMAL
            }
        }
        // Catches an offset left over in NORMAL, e.g. when loadState is set back to NORMAL
        // straight from a loading state, and collapses it to zero.
        if (state.loadState == NORMAL && state.progress.offset != 0f) {
            LaunchedEffect(state.loadState == NORMAL) {
                animate(
                    initialValue = state.progress.offset,
                    targetValue = 0f,
                    animationSpec = tween(durationMillis = 300)
                ) { value, _ ->
                    if (!state.isSwipeInProgress()) {
                        state.setProgress(
                            state.progress.copy(
                                offset = value,
                                fraction = min(1f, value / refreshTriggerPx)
                            )
                        )
                    }
                }
            }
        }
    }

    // Converted on each recomposition so both indicator boxes grow and shrink with every progress
    // update.
    val offsetDp = with(LocalDensity.current) { state.progress.offset.toDp() }
    val scrollState = rememberScrollState()
    // A supplied modifier replaces the default fillMaxHeight; fillMaxWidth is applied before it in
    // every case.
    val cmdModifier2 = Modifier.fillMaxWidth().then(modifier ?: Modifier.fillMaxHeight())
    Column(
        modifier = cmdModifier2.verticalScroll(scrollState).nestedScroll(nestedScrollConnection),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The box is as tall as the current offset, so the indicator, drawn at the fixed
        // indicationHeight, is revealed as the offset grows; location picks which end shows it and
        // refreshEnabled can hide it.
        if (state.progress.location == REFRESHING.value && refreshEnabled) {
            Box(modifier = Modifier.fillMaxWidth().height(offsetDp), contentAlignment = Alignment.TopStart) {
                indicator(state, indicationHeight)
            }
        }
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            content.invoke()
        }
        if(footer != null)
            footer.invoke()
        // Mirrors the top box but sits after content and footer, so the load-more indicator
        // appears at the bottom of the list.
        if (state.progress.location == LOADING_MORE.value && loadMoreEnabled) {
            Box(modifier = Modifier.fillMaxWidth().height(offsetDp), contentAlignment = Alignment.TopStart) {
                indicator(state, indicationHeight)
            }
        }
    }
}
