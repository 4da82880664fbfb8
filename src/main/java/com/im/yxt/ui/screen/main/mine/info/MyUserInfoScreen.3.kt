package com.im.yxt.ui.screen.main.mine.info

import androidx.compose.runtime.Composable
import com.im.yxt.ui.screen.main.mine.info.MyUserInfoContract.Event
import com.im.yxt.ui.screen.main.mine.info.MyUserInfoContract.State
import com.im.yxt.widget.dialog.NormalBottomDialog

//<editor-fold desc="修改头像dialog">
@Composable
private fun SetMyHeaderDialog(
    state: State,
    event: (Event) -> Unit
) {
    // The caller hides this dialog by no longer composing it. The
    // dismiss callback and the cancel callback both send the same OnSetHeaderDialogDismiss event.
    NormalBottomDialog(
        isTopCorner = true,
        content = {
            SetMyHeaderDialogContent(
                state,
                {},
                { event(Event.OnShowPicturePopBox(true)) },
                { event(Event.OnShowPicturePopBox(false)) },
                { /* 取消*/ event(Event.OnSetHeaderDialogDismiss) }
            )
        },
        negativeButtonText = "",
        positiveButtonText = "",
        autoCloseOnConfirm = true,
        onCancel = {},
        onConfirm = {},
        onDismiss = { event(Event.OnSetHeaderDialogDismiss) },
    )
}
//</editor-fold>
