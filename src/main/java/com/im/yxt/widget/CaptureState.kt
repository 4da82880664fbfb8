package com.im.yxt.widget

/**
 * This is an immutable data class, so new states come from copy(capture = ...).
 */
data class CaptureState(
    val capture: Boolean = false
)
