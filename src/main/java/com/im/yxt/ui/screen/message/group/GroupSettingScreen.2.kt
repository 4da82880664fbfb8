package com.im.yxt.ui.screen.message.group

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.dialog.NormalDialog
import kotlinx.coroutines.flow.Flow

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
@Composable
private fun GroupScreenSkeleton(
    navController: NavHostController?,
    viewState: GroupSettingContract.State,
    onEvent: (GroupSettingContract.Event) -> Unit,
    effects: Flow<GroupSettingContract.Effect>,
) {
    BackHandler {
        // Set the flag before popping, because once this entry is popped, previousBackStackEntry
        // no longer points at the screen being returned to.
        saveStateBackUpdate(navController)
        navController?.popBackStack()
    }

    KBackground(
        backgroundColor =  Color(AppTheme.colors.color_background_skin()),
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            KTitleBarPage(
                topAppBar = {
                    GroupScreenTitleBarActions(navController, viewState, onEvent)
                },
                backgroundColor = Color(AppTheme.colors.color_background_skin()
                ),
                content = {
                    GroupScreenTitleBarContent(viewState, onEvent, effects)
                }
            )
        }
    }

    //弹出二次确认框
    if(viewState.isShowClearMessageDialog) {
        // Keyed on onEvent so the dialog keeps the same callbacks across recompositions and only
        // gets new ones when onEvent changes.
        val onConfirm = remember(onEvent) {
            {
                onEvent(GroupSettingContract.Event.OnConfirmClearMessage)
                Unit
            }
        }
        val onDismiss = remember(onEvent) {
            {
                onEvent(GroupSettingContract.Event.OnDismissDialogClearMessage)
                Unit
            }
        }
        // Tapping outside sends the same event as cancel, so the clear-history request is dropped
        // without confirming.
        val onClickOutside = remember(onEvent) {
            {
                onEvent(GroupSettingContract.Event.OnDismissDialogClearMessage)
                Unit
            }
        }
        NormalDialog(
            title = "温馨提示", content = "是否确认清空群聊天记录？",
            autoCloseOnConfirm = true,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
            onCancel = onClickOutside
        )
    }
    //退出群聊二次弹框
    if(viewState.isShowExitGroupDialog){
        val onConfirm = remember(onEvent) {
            {
                onEvent(GroupSettingContract.Event.OnConfirmExitGroup)
                Unit
            }
        }
        val onDismiss = remember(onEvent) {
            {
                onEvent(GroupSettingContract.Event.OnDismissDialogExitGroup)
                Unit
            }
        }
        // Same as dismiss: tapping outside cancels leaving the group without confirming it.
        val onClickOutside = remember(onEvent) {
            {
                onEvent(GroupSettingContract.Event.OnDismissDialogExitGroup)
                Unit
            }
        }

        NormalDialog(
            title = "提示", content = "是否退出群聊？",
            autoCloseOnConfirm = true,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
            onCancel = onClickOutside
        )
    }
}

// Flags the previous back stack entry so it refreshes when this screen is left
fun saveStateBackUpdate(navController: NavHostController?) {
    // Nothing is written when the controller is null or there is no previous entry. The key must
    // match the one the previous screen reads.
    navController?.previousBackStackEntry?.savedStateHandle?.set("save_state_handler_back_update", true)
}
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
