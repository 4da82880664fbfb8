/*
 * Holds one Compose-observable flag set by show() and hide(); composables reading isVisible.value
 * recompose when it changes.
 */
package com.im.yxt.ui.screen.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * 底部栏遮罩显示状态的全局共享单例。
 */
object BottomBarScrimState {
    val isVisible: MutableState<Boolean> = mutableStateOf(false)

    fun show() {
        isVisible.value = true
    }

    fun hide() {
        isVisible.value = false
    }
}
