/*
 * A callable confirm handler that receives the entered text, may write the shared visibility flag,
 * then notifies its listeners.
 */
package com.im.yxt.widget.dialog

import androidx.compose.runtime.MutableState

private class InputConfirmHandler(
    private val autoCloseOnConfirm: Boolean,
    private val isDialogVisible: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val onConfirm: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (autoCloseOnConfirm) {
            isDialogVisible.value = true
        }
        // onDismiss runs whatever the flag says, and always before onConfirm gets the text.
        onDismiss()
        onConfirm(it)
    }
}
