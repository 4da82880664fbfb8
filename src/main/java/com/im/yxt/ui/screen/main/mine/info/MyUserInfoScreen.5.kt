package com.im.yxt.ui.screen.main.mine.info

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.im.yxt.widget.dialog.NormalBottomDialog
import java.io.File

// 读取头像弹窗中的显示状态
private fun readHeaderDialogVisible(state: MutableState<Boolean>): Boolean {
    // Reading value during composition makes the caller recompose when it changes.
    return state.value
}


// 写入头像弹窗中的显示状态
private fun writeHeaderDialogVisible(state: MutableState<Boolean>, value: Boolean) {
    // Writing value recomposes every reader of this state.
    state.value = value
}

// 读取头像弹窗中的文件
private fun readHeaderDialogFile(state: MutableState<File?>) = state.value


/**
 * 设置性别弹窗
 */
@Composable
private fun SetSexDialog(
    state: MyUserInfoContract.State,
    event: (MyUserInfoContract.Event) -> Unit,
) {
    // 弹窗内容
    val dialogContent: @Composable () -> Unit = {
        SetSexDialogContent(
            state = state,
            event = {},
            onConfirmSex = remember(event) {
                { sex: Int ->
                    event(MyUserInfoContract.Event.OnConfirmSex(sex))
                }
            },
            onSexDismiss = remember(event) {
                { event(MyUserInfoContract.Event.OnDismissSex) }
            }
        )
    }
    // Always shown, so the caller controls visibility by whether it composes this dialog. The
    // cancel and confirm handlers do nothing; a sex choice arrives through the content callbacks,
    // and outside dismissal sends the same OnDismissSex as the content does. Lambdas are
    // remembered per event.
    NormalBottomDialog(
        isTopCorner = true,
        content = dialogContent,
        negativeButtonText = "",
        positiveButtonText = "",
        autoCloseOnConfirm = true,
        onCancel = {},
        onConfirm = {},
        onDismiss = remember(event) {
            { event(MyUserInfoContract.Event.OnDismissSex) }
        }
    )
}
