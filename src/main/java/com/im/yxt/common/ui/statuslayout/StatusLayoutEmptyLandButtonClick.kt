/*
 * Forwards a button click to the current empty state's callback.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.runtime.MutableState

/**
 * 空状态按钮点击事件
 */
internal class StatusLayoutEmptyLandButtonClick(private val status: MutableState<KLayoutStatusEmpty>) : () -> Unit {
    override fun invoke() {
        // The state is read at click time; a null callback makes the click do nothing.
        status.value.onEmptyBtnyClick?.invoke(status.value.emptyCode)
    }
}
