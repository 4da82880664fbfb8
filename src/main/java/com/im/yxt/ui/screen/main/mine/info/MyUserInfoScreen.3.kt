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
    // isShow is always true, so the caller hides this dialog by no longer composing it. The
    // dismiss callback and the cancel callback both send the same OnSetHeaderDialogDismiss event.
    NormalBottomDialog(
        isShow = true,
        contentView = {
            SetMyHeaderDialogContent(
                state,
                {},
                { event(Event.OnShowPicturePopBox(true)) },
                { event(Event.OnShowPicturePopBox(false)) },
                { /* 取消*/ event(Event.OnSetHeaderDialogDismiss) }
            )
        },
        btn1 = "",
        btn2 = "",
        btn1Color = true,
        btn1ClickListener = {},
        btn2ClickListener = {},
        dismiss = { event(Event.OnSetHeaderDialogDismiss) },
    )
}
//</editor-fold>
