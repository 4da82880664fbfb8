/*
 * Holds a single capture flag in Compose state; capture() sets it through copy, but if it is
 * already true the new value is equal under data class equality, so the write triggers nothing.
 */
package com.im.yxt.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

data class CaptureState(
    val capture: Boolean = false
)

/**
 * 截图控制器：保存 [CaptureState]，由 [capture] 发起截图
 */
@Composable
fun rememberCaptureController(): MutableState<CaptureState> = remember { mutableStateOf(CaptureState()) }

fun capture(controller: MutableState<CaptureState>) {
    controller.value = controller.value.copy(capture = true)
}
