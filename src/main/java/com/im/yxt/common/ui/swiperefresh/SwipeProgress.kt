package com.im.yxt.common.ui.swiperefresh

/**
 * offset is in pixels; LoadingIndicatorSample converts it with toDp.
 */
data class SwipeProgress(
    val location: Int = 0,     // header index in the scroll view
    val offset: Float = 0f,    // x or y of the header
    val fraction: Float = 0f   // progress, min =0, normal = 1,  max >1
)
