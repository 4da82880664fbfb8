package com.im.yxt.ui.screen.message.group.manage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.common.ui.statuslayout.StatusLayoutLoading
import com.im.yxt.widget.dialog.NormalDialogContent
import kotlinx.coroutines.flow.Flow

// Page background and title bar, with the header, delete-group and loading overlays on top.
@Composable
private fun ScreenSkeleton(
    state: ManageContract.State,
    onEvent: (ManageContract.Event) -> Unit,
    effectFlow: Flow<ManageContract.Effect>
) {
    // Children of this Box are drawn in order, so each later overlay sits above the page and any
    // earlier overlay.
    Box(Modifier.fillMaxSize()) {
        KBackground(backgroundColor = Color(AppTheme.colors.color_background_skin())) {
            Box(Modifier.fillMaxSize()) {
                KTitleBarPage(
                    topAppBar = { TitleBarTitle() },
                    backgroundColor = Color(AppTheme.colors.color_background_skin())
                ) {
                    TitleBarContent(
                        state = state,
                        onEvent = onEvent,
                        effectFlow = effectFlow
                    )
                }
            }
        }
        // These flags are checked independently, so several overlays can be visible at once.
        if (state.isShowHeaderDialog) {
            SetHeaderDialog(state = state, onEvent = onEvent)
        }

        if (state.isShowDelGroupDialog) {
            // Alpha byte 0x7F (127 of 255) gives a roughly half-transparent black scrim behind the
            // dialog.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0x7F000000)),
                contentAlignment = Alignment.Center
            ) {
                NormalDialogContent(
                    title = "温馨提示",
                    content = "是否要解散群组呢",
                    onCancel = { onEvent.invoke(ManageContract.Event.DismissDelGroupDialog) },
                    onConfirm = { onEvent.invoke(ManageContract.Event.ConfirmDelGroup) },
                )
            }
        }

        // Placed last so the loading indicator draws over both dialogs when more than one flag is
        // set.
        if (state.isShowLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                StatusLayoutLoading()
            }
        }
    }
}
