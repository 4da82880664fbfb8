/*
 * Builds the settings page as a vertical list of tappable rows, each either sending an event to
 * the SettingViewModel or jumping straight to another screen through MainJumpUtils. The view
 * model's state drives two row labels, four confirmation dialogs and a loading overlay. Clearing
 * the cache, clearing all messages, deleting the account and logging out each take two steps. The
 * row first sends an OnShowDialog event, and the matching dialog then sends either an OnConfirm or
 * an OnDismiss event. Closing a dialog depends on the view model clearing its flag in the state.
 */
package com.im.yxt.ui.screen.main.mine.setting

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.mine.MineScreenViewModelParams
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KHorizontalDivider
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.common.ui.statuslayout.StatusLayoutLoading
import com.im.yxt.widget.dialog.NormalDialog
import org.koin.androidx.compose.koinViewModel

/**
 * 设置页：清除缓存、清除聊天记录、修改密码、隐私、黑名单、青少年模式、实名认证、注销账号、退出登录
 */
@Composable
fun SettingScreen(navHostController: NavHostController) {
    // The view model is resolved through Koin with MineScreenViewModelParams as its parameters, so
    // the setting page shares the same parameter set as the mine screen.
    val viewModel: SettingViewModel = koinViewModel(parameters = MineScreenViewModelParams)
    // The key is a constant string, so initData runs once when the screen enters composition and
    // is not rerun on recomposition. It runs again only if the screen leaves composition and comes
    // back.
    LaunchedEffect("SettingScreen") {
        viewModel.initData()
    }
    // Every part of the page below renders from this one state snapshot: the row labels, the
    // dialog flags and the loading flag.
    val state = viewModel.viewState.value
    // All user actions go through this single lambda into setEvent. The child composables and the
    // private helpers receive it in place of the view model itself.
    val event: (SettingContract.Event) -> Unit = { viewModel.setEvent(it) }
    // Children of this Box stack in order, so the page is drawn first, the dialogs over it, and
    // the loading overlay last, on top of everything.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        KBackground(backgroundColor = AppTheme.colors.color_background_skin().Color()) {
            KTitleBarPage(
                // 标题栏：返回出栈，右侧无按钮
                topAppBar = `ComposableSingletons$SettingScreenKt`.`lambda-1` as @Composable () -> Unit,
                backgroundColor = AppTheme.colors.color_background_skin().Color()
            ) {
                // A 15dp inset on both sides, applied once here, lines up every row, divider and
                // the logout button.
                Box(modifier = Modifier.padding(horizontal = 15.dp)) {
                    SettingScreenSkeletonContent(event, state)
                }
            }
        }
        // Each dialog is tied to its own state flag. Confirm and dismiss send different events,
        // and the view model decides whether to act and when to lower the flag. If two flags were
        // true at once, both dialogs would be composed.
        SettingDialog(state.showClearCacheDialog, "是否清除缓存？", { event(SettingContract.Event.OnConfirmClearCache) }) {
            event(SettingContract.Event.OnDismissClearCache)
        }
        SettingDialog(state.showClearAllMessagesDialog, "是否清除所有聊天记录？", { event(SettingContract.Event.OnConfirmClearAllMessages) }) {
            event(SettingContract.Event.OnDismissClearAllMessages)
        }
        SettingDialog(state.showDestroyDialog, "注销后账号将无法恢复，是否确认注销？", { event(SettingContract.Event.OnConfirmDestroy) }) {
            event(SettingContract.Event.OnDismissDestroy)
        }
        SettingDialog(state.showLogoutDialog, "是否退出当前账号？", { event(SettingContract.Event.OnConfirmLogout) }) {
            event(SettingContract.Event.OnDismissLogout)
        }
        // The loading indicator is centred over the whole screen while isShowLoading is true.
        if (state.isShowLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                StatusLayoutLoading()
            }
        }
    }
}

// 二次确认弹框：取消与点外部都走 onDismiss
@Composable
private fun SettingDialog(show: Boolean, content: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // When show is false nothing is composed, so the dialog disappears as soon as the state flag
    // drops.
    if (show) {
        // Both onDismiss and onCancel receive the same callback, so the view model sees a cancel
        // tap and a dismissal as one OnDismiss event.
        NormalDialog(title = "温馨提示", content = content, onConfirm = onConfirm, onDismiss = onDismiss, onCancel = onDismiss)
    }
}

/**
 * The helpers that take event only raise a dialog or request privacy navigation, leaving the real
 * work to the view model.
 */
private fun clearCache(event: (SettingContract.Event) -> Unit) = event(SettingContract.Event.OnShowDialogClearCache)

private fun clearChatRecords(event: (SettingContract.Event) -> Unit) = event(SettingContract.Event.OnShowDialogClearAllMessages)

/**
 * Password, blacklist, teenager mode and real-name rows bypass the view model and navigate
 * directly through MainJumpUtils, always passing 0.
 */
private fun changePassword() = MainJumpUtils.gotoModifyPwdScreen(0)

/**
 * Privacy is the only navigation routed through the view model as an event, not called on
 * MainJumpUtils here.
 */
private fun privacySettings(event: (SettingContract.Event) -> Unit) = event(SettingContract.Event.GotoPrivacy)

private fun blacklist() = MainJumpUtils.gotoBlackListScreen(0)

private fun openTeenagerMode() = MainJumpUtils.gotoTeenagerScreen(0)

private fun realName() = MainJumpUtils.gotoIdentifyScreen(0)

/**
 * Deleting the account never happens on this tap; it only opens the confirmation dialog, and
 * deletion waits for OnConfirmDestroy.
 */
private fun cancelAccount(event: (SettingContract.Event) -> Unit) = event(SettingContract.Event.OnShowDialogDestroy)

private fun logout(event: (SettingContract.Event) -> Unit) = event(SettingContract.Event.OnShowDialogLogout)

@Composable
private fun SettingScreenSkeletonContent(
    event: (SettingContract.Event) -> Unit,
    state: SettingContract.State,
) {
    // Each row follows the same pattern: a 55dp full-width clickable line with a 16sp label, a
    // weighted spacer and a 14dp right arrow. A divider separates consecutive rows, and none
    // follows the last row.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .clickableAntiShake {
                clearCache(event = event)
            }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "清除缓存",
                color = AppTheme.colors.color_text_skin().Color(),
                fontSize = 16.sp,
                maxLines = 1
            )
            // The weight-1 spacer takes all the width the label does not use, pushing the arrow,
            // and any status text, to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            Image(painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(), contentDescription = "arrow", modifier = Modifier.size(14.dp))
        }
        KHorizontalDivider()
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .clickableAntiShake {
                clearChatRecords(event = event)
            }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "清除所有聊天记录",
                color = AppTheme.colors.color_text_skin().Color(),
                fontSize = 16.sp,
                maxLines = 1
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(), contentDescription = "arrow", modifier = Modifier.size(14.dp))
        }
        KHorizontalDivider()
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .clickableAntiShake {
                changePassword()
            }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "修改密码",
                color = AppTheme.colors.color_text_skin().Color(),
                fontSize = 16.sp,
                maxLines = 1
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(), contentDescription = "arrow", modifier = Modifier.size(14.dp))
        }
        KHorizontalDivider()
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .clickableAntiShake {
                privacySettings(event = event)
            }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "隐私设置",
                color = AppTheme.colors.color_text_skin().Color(),
                fontSize = 16.sp,
                maxLines = 1
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(), contentDescription = "arrow", modifier = Modifier.size(14.dp))
        }
        KHorizontalDivider()
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .clickableAntiShake {
                blacklist()
            }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "黑名单",
                color = AppTheme.colors.color_text_skin().Color(),
                fontSize = 16.sp,
                maxLines = 1
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(), contentDescription = "arrow", modifier = Modifier.size(14.dp))
        }
        KHorizontalDivider()
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .clickableAntiShake {
                openTeenagerMode()
            }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "青少年模式",
                color = AppTheme.colors.color_text_skin().Color(),
                fontSize = 16.sp,
                maxLines = 1
            )
            Spacer(modifier = Modifier.weight(1f))
            // teenagerMode is compared with true, so both null and false show 未开启, and only an
            // explicit true shows 已开启.
            Text(
                modifier = Modifier.padding(end = 5.dp),
                text = if (state.teenagerMode == true) "已开启" else "未开启",
                color = AppTheme.colors.color_text_subtle_skin().Color(),
                fontSize = 14.sp,
                maxLines = 1
            )
            // Status text sits between the spacer and the arrow, and its 5dp end padding keeps it
            // from touching the arrow.
            Image(painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(), contentDescription = "arrow", modifier = Modifier.size(14.dp))
        }
        KHorizontalDivider()
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .clickableAntiShake {
                realName()
            }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "实名认证",
                color = AppTheme.colors.color_text_skin().Color(),
                fontSize = 16.sp,
                maxLines = 1
            )
            Spacer(modifier = Modifier.weight(1f))
            // Verification status is inferred only from idNo. A null or empty string shows 未认证,
            // and any non-empty value shows 已认证, with no other field checked.
            Text(
                modifier = Modifier.padding(end = 5.dp),
                text = if (state.userInfo.idNo.isNullOrEmpty()) "未认证" else "已认证",
                color = AppTheme.colors.color_text_subtle_skin().Color(),
                fontSize = 14.sp,
                maxLines = 1
            )
            Image(painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(), contentDescription = "arrow", modifier = Modifier.size(14.dp))
        }
        KHorizontalDivider()
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .clickableAntiShake {
                // Of all the rows, this is the last one, and the logout button below is not a row.
                cancelAccount(event = event)
            }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "注销账号",
                color = AppTheme.colors.color_text_skin().Color(),
                fontSize = 16.sp,
                maxLines = 1
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(), contentDescription = "arrow", modifier = Modifier.size(14.dp))
        }
        // The logout button is a pill set 34dp below the list. Its 69dp corner radius is larger
        // than half of the 55dp height, so the shape reduces the corners to fit and the ends come
        // out fully round.
        Box(
            modifier = Modifier
                .padding(top = 34.dp)
                .fillMaxWidth()
                .height(55.dp)
                .background(
                    color = Color(0xFF6D76FC),
                    shape = RoundedCornerShape(69.dp)
                )
                .clickableAntiShake {
                    // Logging out also goes through the confirmation dialog first, and only
                    // OnConfirmLogout acts on it.
                    logout(event = event)
                },
            contentAlignment = Alignment.Center
        ) {
            // The text uses the inverse skin color so it contrasts with the filled button
            // background, not with the page background.
            Text(
                text = "退出当前账号",
                color = AppTheme.colors.color_text_inverse_skin().Color(),
                fontSize = 17.sp,
                maxLines = 1
            )
        }
    }
}
