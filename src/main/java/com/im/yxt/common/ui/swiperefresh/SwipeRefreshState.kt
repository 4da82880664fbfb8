/*
 * Holds the swipe-refresh indicator state as Compose state, so the UI recomposes when loadState,
 * swipeInProgress or progress change. Drag handling moves the indicator through
 * dispatchScrollDelta, and animateOffsetTo eases it to a target offset.
 */
package com.im.yxt.common.ui.swiperefresh

import androidx.compose.animation.core.animate
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.math.abs

/**
 * SwipeRefresh 的状态：loadState 由页面设置；progress 是指示器的位置和高度（像素）。
 * indicatorOffset 带方向：顶部（下拉刷新）为正，底部（上拉加载）为负。
 */
class SwipeRefreshState(loadState: LoadingState) {
    var loadState by mutableStateOf(loadState)

    /** 手指拖动指示器的过程中为 true。 */
    var swipeInProgress by mutableStateOf(false)

    private val _progress = mutableStateOf(SwipeProgress())
    val progress: SwipeProgress get() = _progress.value

    /**
     * When location equals LoadingState.LOADING_MORE.value, the stored offset is turned negative.
     */
    val indicatorOffset: Float
        get() = if (progress.location == LoadingState.LOADING_MORE.value) -progress.offset else progress.offset

    fun isSwipeInProgress() = swipeInProgress

    fun setProgress(progress: SwipeProgress) {
        _progress.value = progress
    }

    /** 把指示器移动 delta 像素；location 为 1（顶部）或 2（底部）。 */
    fun dispatchScrollDelta(delta: Float, location: Int, refreshTrigger: Float) {
        // Adds delta to the signed offset and stores its magnitude. For example, at the top an
        // offset of 30 with delta -10 gives 20, and the fraction is 20/80 = 0.25 for a trigger of
        // 80. The fraction can pass 1.
        val offset = abs(indicatorOffset + delta)
        setProgress(SwipeProgress(location, offset, offset / refreshTrigger))
    }

    suspend fun animateOffsetTo(offset: Float) {
        // Each animation frame keeps location and fraction and replaces only offset.
        animate(progress.offset, offset) { value, _ -> setProgress(progress.copy(offset = value)) }
    }
}
