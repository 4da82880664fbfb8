/*
 * Renders the privacy settings page and turns every user action into a PrivacySetContract.Event
 * for PrivacySetViewModel, so the UI itself never changes a setting. PrivacySetScreen reads a type
 * argument from the navigation entry and asks the view model to load data for it. It then passes
 * the current view state down through ScreenSkeleton into ScreenContent. While
 * state.showAddFriendStyleDialog is true, the state also reaches a bottom dialog for choosing how
 * others may add the user. Every switch, checkbox and button shows a State field and reports the
 * requested value as an event, so the display only changes after the view model publishes a new
 * state.
 */
package com.im.yxt.ui.screen.main.mine.privacy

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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KHorizontalDivider
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.dialog.NormalBottomDialog
import com.im.yxt.widget.swtich.YSwitch
import com.calnovo.site_config.SiteManager

import kotlinx.coroutines.flow.Flow

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Entry point used by navigation. It takes its route argument from navBackStackEntry; controller
 * is nullable and is not read here.
 */
@Composable
fun PrivacySetScreen(controller: NavHostController?, navBackStackEntry: NavBackStackEntry) {
    /*取出传递过来的类型type*/
    val type = RouterConst.MainSite.RoutCompose.privacySetRoute.args(navBackStackEntry.arguments).type
    // parametersOf() is empty, so the view model is built from its Koin definition alone.
    val viewModel: PrivacySetViewModel = koinViewModel(parameters = { parametersOf() })
    // The key is a constant string, so initData runs when this screen enters composition and is
    // not rerun on recomposition. It runs again only if the screen leaves composition and comes
    // back, and it uses the type read at that time.
    LaunchedEffect("PrivacySetScreen") {
        viewModel.initData(type)
    }
    // This state snapshot is the only source of data for every child below; none of them read the
    // view model directly.
    val state = viewModel.viewState.value

    // setEvent is passed as a function reference, so every row and dialog button reports through
    // the same single entry point.
    ScreenSkeleton(state,viewModel::setEvent,viewModel.effect)
}

/**
 * Layout shell: background and title bar around the content. The dialog is placed as a later
 * sibling in the outer Box, so it is drawn above the whole page, title bar included, rather than
 * inside the title bar page's body.
 */
@Composable
private fun ScreenSkeleton(
    state: PrivacySetContract.State,
    onEvent: (PrivacySetContract.Event) -> Unit,
    effect: Flow<PrivacySetContract.Effect>?
) {
    // This outer Box exists so that the dialog can be stacked on top of the themed page.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        KBackground(backgroundColor = Color(AppTheme.colors.color_background_skin())) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The title bar and the background use the same skin color, so the bar blends into
                // the page.
                KTitleBarPage(
                    topAppBar = privacySetAppBar,
                    backgroundColor = Color(AppTheme.colors.color_background_skin())
                ) {
                    ScreenContent(state, onEvent, effect)
                }
            }
        }
        // Visibility is purely state-driven. The content row opens the dialog with
        // OnShowDialogAddFriendStyle, and it disappears only when the view model sets this flag
        // back to false.
        if (state.showAddFriendStyleDialog) {
            AddMeStyleDialog(state, onEvent)
        }
    }
}

/**
 * The settings list. Each row shows one State field and forwards taps as events.
 */
@Composable
internal fun ScreenContent(
    state: PrivacySetContract.State,
    onEvent: (PrivacySetContract.Event) -> Unit,
    effect: Flow<PrivacySetContract.Effect>?
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_secondary50_skin())),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

            // The add-me-style row exists only when SiteManager.isY1Platform() returns true.
            // Otherwise the list starts with the group-invite row, which supplies its own 10.dp
            // top gap.
            if (SiteManager.isY1Platform()) {

                // Modifier order matters here. The top padding comes before the background, so the
                // 10.dp gap shows the column's secondary background as a separator. The horizontal
                // padding comes after it, so the content is inset inside the colored band. The
                // click handler comes last, so it covers only the inner padded area.
                Row(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .height(69.dp)
                        .background(Color(AppTheme.colors.color_background_skin()))
                        .padding(horizontal = 15.dp)
                        .clickableAntiShake(onClick = {
                            onEvent.invoke(PrivacySetContract.Event.OnShowDialogAddFriendStyle)
                        }),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "添加我的方式",
                            color = Color(AppTheme.colors.color_text_skin()),
                            fontSize = 16.sp,
                            fontFamily = FontFamily.Default
                        )
                        // The subtitle is taken as-is from state.lastAddMeStyleDescription;
                        // nothing is formatted here.
                        Text(
                            text = state.lastAddMeStyleDescription,
                            modifier = Modifier.padding(top = 4.dp),
                            color = Color(AppTheme.colors.color_text_subtle_skin()),
                            fontSize = 14.sp,
                            fontFamily = FontFamily.Default
                        )
                    }
                    // The weighted spacer takes all free width, pushing the arrow icon to the
                    // trailing edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                        contentDescription = "arrow",
                        modifier = Modifier.size(20.dp)
                    )
                }
            }

        // This row uses the same gap-then-background order as above, so a 10.dp separator opens a
        // new block of settings.
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .height(48.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "邀我入群需要验证",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default
            )
            Spacer(modifier = Modifier.weight(1f))
            // The switch is driven by state. Its displayed value changes only when the view model
            // updates canInviteGroup.
            YSwitch(
                width = 54.dp,
                height = 27.dp,
                checked = state.canInviteGroup,
                onCheckedChange = {
                    onEvent.invoke(PrivacySetContract.Event.OnCheckedChangeIntoGroupVerify(it))
                },
            )
        }

        // This row has no top padding, so it sits directly under the invite row and forms one
        // visual block with it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "是否允许加我为好友",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default
            )
            Spacer(modifier = Modifier.weight(1f))
            // The switch is driven by state. Its displayed value changes only when the view model
            // updates canAddMe.
            YSwitch(
                width = 54.dp,
                height = 27.dp,
                checked = state.canAddMe,
                onCheckedChange = {
                    onEvent.invoke(PrivacySetContract.Event.OnCheckedChangeCanAddMe(it))
                },
            )
         }
    }
}


/**
 * Checkbox taps inside the dialog are sent as events at once, while OnConfirmAddMeStyle is a
 * separate event. The view model therefore decides when the chosen options are applied. The
 * positive and negative button texts are empty, so only the buttons drawn in the content act.
 */
@Composable
private fun AddMeStyleDialog(
    state: PrivacySetContract.State,
    onEvent: (PrivacySetContract.Event) -> Unit
) {
    // The dialog's own confirm and cancel callbacks do nothing. The real confirm and close actions
    // come from the buttons inside the content. An outside tap or back press ends in onDismiss,
    // which sends the same event as the close icon.
    NormalBottomDialog(
        isTopCorner = true,
        content = {
            AddMeStyleDialogContent(
                state,
                onEvent,
                onConfirm = {
                    /*更新好友添加方式*/
                    onEvent(PrivacySetContract.Event.OnConfirmAddMeStyle)
                },
                onCancel = {
                    /*关闭对话框*/
                    onEvent.invoke(PrivacySetContract.Event.OnDismissFriendAddDialog)
                }
            )
        },
        negativeButtonText = "",
        positiveButtonText = "",
        autoCloseOnConfirm = true,
        onCancel = {},
        onConfirm = {},
        onDismiss = {
            onEvent(PrivacySetContract.Event.OnDismissFriendAddDialog)
        }
    )
}

/**
 * The fixed 321.dp height holds the title, four option rows and the confirm button: 10 + 50 + 4×45
 * + 15 + 50 = 305.dp, leaving 16.dp for the divider and spare space at the bottom.
 */
@Composable
private fun AddMeStyleDialogContent(
    state: PrivacySetContract.State,
    onEvent: (PrivacySetContract.Event) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // clip comes before background, so the background itself is cut to the rounded top corners.
    // The padding comes after, so it only insets the children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(321.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(Color(AppTheme.colors.color_background_skin()))
            .padding(horizontal = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        /*标题*/
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .height(50.dp)
                .background(Color(AppTheme.colors.color_background_skin())),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "添加我的方式",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Default,
            )
            // A 42.dp tap target surrounds the 13.dp close icon and is aligned to the end of the
            // title box. It calls onCancel, which sends the dismiss event.
            Box(
                modifier = Modifier
                    .size(42.dp)
                    .align(Alignment.CenterEnd)
                    .clickableAntiShake(onClick = { onCancel() }),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_privacy_close_skin()),
                    contentDescription = "close",
                    modifier = Modifier.size(13.dp),
                )
            }
        }
        /*名片*/
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .clickableAntiShake(onClick = {
                    onEvent(PrivacySetContract.Event.OnCheckedChangeCanAddCard(!state.canAddCard))
                }),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The whole row is clickable and sends the negation of the current flag. For example,
            // canAddCard = false sends OnCheckedChangeCanAddCard(true). The icon flips only once
            // the view model updates canAddCard.
            Text(
                text = "名片",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default
            )
            Spacer(modifier = Modifier.weight(1f))
            // The check icon mirrors state.canAddCard and has no click handler of its own.
            CheckBoxIconView(state.canAddCard)
        }

        /*二维码*/
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .clickableAntiShake(onClick = {
                    onEvent(PrivacySetContract.Event.OnCheckedChangeCanAddQrcode(!state.canAddQrcode))
                }),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // This row follows the card row's pattern: a tap sends !state.canAddQrcode.
            Text(
                text = "二维码",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default
            )
            Spacer(modifier = Modifier.weight(1f))
            CheckBoxIconView(state.canAddQrcode)
        }

        /*群组*/
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .clickableAntiShake(onClick = {
                    onEvent(PrivacySetContract.Event.OnCheckedChangeCanAddGroup(!state.canAddGroup))
                }),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // This row follows the same pattern for canAddGroup.
            Text(
                text = "群组",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default
            )
            Spacer(modifier = Modifier.weight(1f))
            CheckBoxIconView(state.canAddGroup)
        }

        /*手机号搜索*/
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .clickableAntiShake(onClick = {
                    onEvent(PrivacySetContract.Event.OnCheckedChangeCanAddMobile(!state.canAddMobile))
                }),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // This row follows the same pattern for canAddMobile.
            Text(
                text = "手机号搜索",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default
            )
            Spacer(modifier = Modifier.weight(1f))
            CheckBoxIconView(state.canAddMobile)
        }

        /*确定*/
        Box(
            modifier = Modifier
                .padding(top = 15.dp)
                .fillMaxWidth()
                .height(50.dp)
                .background(
                    color = Color(AppTheme.colors.color_text_primary_skin()),
                    shape = RoundedCornerShape(75.dp)
                )
                .clickableAntiShake(onClick = { onConfirm() }),
            contentAlignment = Alignment.Center,
        ) {
            // The confirm button's 75.dp corner radius exceeds half its 50.dp height, so the
            // corners resolve to fully rounded pill ends. Tapping it calls onConfirm, which sends
            // OnConfirmAddMeStyle.
            Text(
                text = "确定",
                color = Color(AppTheme.colors.color_text_inverse_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default
            )
        }
        // The divider closes the sheet below the confirm button, within the fixed column height.
        KHorizontalDivider()
    }
}

/**
 * Draws a selected or unselected icon for one option. The 42.dp box matches the close button's
 * tap-target size, while the icon itself is 18.dp.
 */
@Composable
private fun CheckBoxIconView(isCheck: Boolean) {
    // The icon is chosen on every recomposition from isCheck, so the checkbox holds no state of
    // its own.
    val painter = if (isCheck) {
        Painter(AppTheme.mipmap.icon_message_sel_skin())
    } else {
        Painter(AppTheme.mipmap.icon_message_unsel_skin())
    }

    Box(modifier = Modifier.size(42.dp), contentAlignment = Alignment.Center) {
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier.size(18.dp)
        )
    }
}


/**
 * 预览Skeleton
 */
@Preview
@Composable
private fun ScreenPreview() {
    // Renders with a default-constructed State, a no-op event handler and a null effect flow, so
    // taps in the preview change nothing.
    ScreenSkeleton(PrivacySetContract.State(), {}, null)
}

/**
 * Previews the dialog alone over the night-theme secondary background color.
 */
@Preview
@Composable
private fun ScreenPreview3() {
    Box(
        modifier = Modifier.background(Color(AppTheme.colors.color_background_secondary50_night())),
        contentAlignment = Alignment.TopStart
    ) {
        // Calling AddMeStyleDialog directly bypasses the showAddFriendStyleDialog check in
        // ScreenSkeleton, so the dialog is shown whatever that flag's default is.
        AddMeStyleDialog(state = PrivacySetContract.State(), onEvent = {})
    }
}
