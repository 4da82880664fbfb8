/*
 * A callable cancel handler: invoking it sets the shared visibility state to true, then runs
 * onCancel.
 */
package com.im.yxt.widget.dialog

import androidx.compose.runtime.MutableState

private class InputCancelHandler(
    private val isDialogVisible: MutableState<Boolean>,
    private val onCancel: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        isDialogVisible.value = true
        onCancel()
    }
}
