package com.im.yxt.ui.screen.message.group.manage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.im.yxt.widget.dialog.NormalBottomDialog

// Shows the group header bottom dialog and wires its callbacks to the screen's events.
@Composable
private fun SetHeaderDialog(
    state: ManageContract.State,
    event: (ManageContract.Event) -> Unit
) {

    // The dialog shows whenever this is composed. Dismiss and the
    // content's last callback both send OnSetHeaderDialogDismiss; remember(event) reuses each
    // lambda until event changes.
    NormalBottomDialog(
        isTopCorner = true,
        content = {
            SetHeaderDialogContent(
                state,
                { },
                remember(event) { { event(it) } },
                remember(event) { { event(it) } },
                remember(event) { { event(ManageContract.Event.OnSetHeaderDialogDismiss) } }
            )
        },
        negativeButtonText = "",
        positiveButtonText = "",
        autoCloseOnConfirm = true,
        onConfirm = { },
        onCancel = { },
        onDismiss = remember(event) { { event(ManageContract.Event.OnSetHeaderDialogDismiss) } }
    )


}
