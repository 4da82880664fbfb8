/*
 * Renders the chat settings page for a one-to-one chat, whose peer id comes from the route
 * arguments. PersonalSettingScreen reads the arguments and gets a PersonalSettingViewModel from
 * Koin. It then starts loading for that peer once and hands the current state, the event sink and
 * the effect flow to ScreenSkeleton. ScreenSkeleton draws the title bar and the list, and shows
 * one dialog for each show flag that is set in the state. ScreenContent lays out the rows, and
 * every tap, switch change or dialog answer becomes a PersonalSettingContract.Event sent through
 * setEvent; the composables here never change the state themselves.
 */
package com.im.yxt.ui.screen.message.personal.setting

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.chat.CreateGroupBottomDialogContent
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.ui.screen.message.group.saveStateBackUpdate
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KHorizontalDivider
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.dialog.InputDialog
import com.im.yxt.widget.dialog.NormalBottomDialog
import com.im.yxt.widget.dialog.NormalDialog
import com.im.yxt.widget.swtich.YSwitch

import kotlinx.coroutines.flow.Flow

import com.im.yxt.ui.screen.main.friend.KoinUserParams
import com.im.yxt.widget.KNavTitleCustomAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun PersonalSettingScreen(
    navHostController: NavHostController?,
    navBackStackEntry: NavBackStackEntry
) {
    // The peer id used below comes from the arguments the route put on this back stack entry, not
    // from the view model.
    val data = RouterConst.MainSite.RoutCompose.personalSettingRoute.args(navBackStackEntry.arguments)
    // koinViewModel gives back the instance held by the current ViewModelStoreOwner, so
    // recomposition reuses the same view model instead of building a new one.
    val viewModel = koinViewModel<PersonalSettingViewModel>(parameters = KoinUserParams)
    // The key is a constant string, so the effect runs once when the screen enters composition and
    // is not restarted by recomposition. It runs again only if the screen leaves composition and
    // comes back.
    LaunchedEffect("PersonalSettingScreen") {
        viewModel.initData(data.peerId)
    }
    // The state is read as a value here and passed down, so ScreenSkeleton and ScreenContent only
    // draw what they are given. Events go back only through viewModel::setEvent.
    ScreenSkeleton(
        controller = navHostController,
        state = viewModel.viewState.value,
        setEvent = viewModel::setEvent,
        effectFlow = viewModel.effect
    )
}

@Composable
private fun ScreenSkeleton(
    controller: NavHostController?,
    state: PersonalSettingContract.State,
    setEvent: (PersonalSettingContract.Event) -> Unit,
    effectFlow: Flow<PersonalSettingContract.Effect>?
) {
    // saveStateBackUpdate takes the nullable controller. It runs before popBackStack, while this
    // entry is still on top. With a null controller, as in the preview, the pop is skipped.
    BackHandler {
        saveStateBackUpdate(controller)
        controller?.popBackStack()
    }
    // The dialogs are declared after KBackground in this Box, so they are placed above the page
    // content. Each one appears only while its state flag is true.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // This skin background fills the whole screen behind the title bar page. The list below
        // paints the secondary background, which shows through the gaps between row groups.
        KBackground(
            backgroundColor = Color(AppTheme.colors.color_background_skin())
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {

                // The title bar is handed in as a slot, so its back button and the system back
                // handler above both save state and then pop.
                KTitleBarPage(
                    topAppBar = {
                        screenSkeletonTitleBar(controller)
                    },
                    backgroundColor = Color(AppTheme.colors.color_background_skin()),
                    content = {
                        ScreenContent(state, setEvent, effectFlow)
                    }
                )

            }
        }

        // This is the blacklist warning. Confirm sends OnConfirmAddToBlackList, while cancel and
        // outside dismiss both send the same dismiss event, so the view model sees one path for
        // "not confirmed".
        if (state.isShowBlockListTipDialog) {
            NormalDialog(
                title = "黑名单",
                content = "拉黑后将不会收到对方的消息，可在“设置”—“黑名单”查看人员名单",
                autoCloseOnConfirm = true,
                onConfirm = {
                    setEvent.invoke(
                        PersonalSettingContract.Event.OnConfirmAddToBlackList
                    )
                },
                onCancel = {
                    setEvent.invoke(
                        PersonalSettingContract.Event.OnDismissDialogAddToBlackList
                    )
                },
                onDismiss = {
                    setEvent.invoke(
                        PersonalSettingContract.Event.OnDismissDialogAddToBlackList
                    )
                })
        }

        // This asks before clearing the chat history. As with the other dialogs, cancel and
        // dismiss are sent as the same event, and only confirm sends OnConfirmClearMessage.
        if (state.isShowClearMessageDialog) {
            NormalDialog(
                title = "温馨提示",
                content = "是否确认清空好友聊天记录？",
                autoCloseOnConfirm = true,
                onConfirm = {
                    setEvent.invoke(
                        PersonalSettingContract.Event.OnConfirmClearMessage
                    )
                },
                onCancel = {
                    setEvent.invoke(
                        PersonalSettingContract.Event.OnDismissDialogClearMessage
                    )
                },
                onDismiss = {
                    setEvent.invoke(
                        PersonalSettingContract.Event.OnDismissDialogClearMessage
                    )
                })
        }

        // maxLength 11 matches the 11-character limit named in the hint. On confirm, the entered
        // text is passed as it into UpdateAlias.
        if (state.isShowDialogFriendAlias) {
            InputDialog(
                title = "修改备注",
                hint = "备注昵称不超过11个字",
                maxLength = 11,
                autoCloseOnConfirm = true,
                onConfirm = {
                    setEvent.invoke(
                        PersonalSettingContract.Event.UpdateAlias(
                            it
                        )
                    )
                },
                onCancel = {
                    setEvent.invoke(
                        PersonalSettingContract.Event.OnDismissDialogUpdateAlias
                    )
                },
                onDismiss = {
                    setEvent.invoke(
                        PersonalSettingContract.Event.OnDismissDialogUpdateAlias
                    )
                })
        }

        // This confirms deleting the friend and is opened by the red button at the bottom of the
        // list. Only confirm sends DelFriend.
        if (state.isShowFriendDelDialog) {
            NormalDialog(
                title = "删除好友",
                content = "删除后将清空与该联系人聊天记录",
                autoCloseOnConfirm = true,
                onConfirm = {
                    setEvent.invoke(
                        PersonalSettingContract.Event.DelFriend
                    )
                },
                onCancel = {
                    setEvent.invoke(
                        PersonalSettingContract.Event.OnDismissFriendDelDialog
                    )
                },
                onDismiss = {
                    setEvent.invoke(
                        PersonalSettingContract.Event.OnDismissFriendDelDialog
                    )
                })
        }

        // 发起群聊
        if (state.isShowCreateGroupDialog) {
            // The bottom dialog's own buttons are disabled with empty labels and no-op lambdas.
            // The real cancel and confirm come from CreateGroupBottomDialogContent; confirm
            // hands on the group name and description. onDismiss sends the same event as cancel.
            NormalBottomDialog(
                isTopCorner = true,
                content = {
                    CreateGroupBottomDialogContent(onCancel = {
                        setEvent.invoke(PersonalSettingContract.Event.OnDismissDialogCreateGroup)
                    }, onConfirm = { name, desc ->
                        setEvent.invoke(PersonalSettingContract.Event.OnConfirmCreateGroup(name, desc))
                    })
                },
                negativeButtonText = "",
                positiveButtonText = "",
                autoCloseOnConfirm = true,
                onConfirm = {},
                onCancel = {},
                onDismiss = { setEvent.invoke(PersonalSettingContract.Event.OnDismissDialogCreateGroup) })
        }
    }

}

/**
 * The items are stacked in a fixed order inside a Column with no scroll modifier. Each Row sets
 * its own height, so the total height is simply the sum of the rows and their top paddings.
 */
@Composable
private fun ScreenContent(
    state: PersonalSettingContract.State,
    setEvent: (PersonalSettingContract.Event) -> Unit,
    effectFlow: Flow<PersonalSettingContract.Effect>?
) {
    // The secondary background painted here is what shows in the 10dp gaps. A row applies
    // padding(top) before background, so the gap above it stays unpainted and marks the start of a
    // new group.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_secondary50_skin())),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // 头像
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .height(87.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar and name are stacked and centred on each other. The 15dp start padding
            // adds to the Row's own 15dp horizontal padding, so the avatar starts 30dp from the
            // edge.
            Column(
                modifier = Modifier.padding(start = 15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null avatar becomes an empty URL, so the placeholder painter is what the user
                // sees. Tapping the avatar sends GotoPersonInfoScreen.
                KAsyncCycleImage(
                    imgUrl = state.friendInfo.avatar ?: "",
                    placeHolder = GetAvatarByChatTypeRes(ChatsContract.ChatType.GROUP.type),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .size(44.dp)
                        .clickableAntiShake {
                            // 跳到人员名片页
                            setEvent.invoke(
                                PersonalSettingContract.Event.GotoPersonInfoScreen
                            )
                        },
                    contentScale = ContentScale.FillWidth
                )

                // The display name is limited to one line and cut with an ellipsis, so a long name
                // cannot push the row past its fixed 87dp height.
                Text(
                    text = state.friendInfo.displayName,
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

            }

            // align(Alignment.Top) overrides the Row's vertical centring for this icon only. It
            // sits 12dp below the top of the 87dp row, while the avatar column stays centred. A
            // tap sends OnShowDialogCreateGroup, and the bottom dialog appears once the state flag
            // is set.
            Image(
                painter = Painter(AppTheme.mipmap.icon_personal_setting_create_group_skin()),
                contentDescription = "add",
                modifier = Modifier
                    .padding(start = 12.dp, top = 12.dp)
                    .align(Alignment.Top)
                    .size(46.dp)
                    .clickableAntiShake {
                        // 弹出发起群聊弹窗
                        setEvent.invoke(
                            PersonalSettingContract.Event.OnShowDialogCreateGroup
                        )
                    })
        }

        // 查找聊天记录
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .height(51.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .padding(horizontal = 15.dp)
                .clickableAntiShake {
                    // 跳到查找历史页
                    setEvent.invoke(
                        PersonalSettingContract.Event.GotoRecord
                    )
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "查找聊天记录",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The weighted spacer takes all the free width, which pushes the arrow to the end of
            // the row whatever the label length. The rows below use the same pattern.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                contentDescription = "arrow",
                modifier = Modifier.size(14.dp)
            )
        }

        // 消息传输方式
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(51.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .padding(horizontal = 15.dp)
                .clickableAntiShake {

                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This row has no top padding, so it joins directly onto the search row above it in
            // the same group.
            Text(
                text = "消息传输方式",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.weight(1f))
            // The colour here is a fixed ARGB literal and not an AppTheme colour, so it stays the
            // same when the skin changes. The text is a fixed string, not read from state.
            Text(
                text = "已启动加密传输",
                modifier = Modifier.padding(end = 5.dp),
                color = androidx.compose.ui.graphics.Color(0xFF959595),
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // 消息免打扰
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .height(51.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .padding(horizontal = 15.dp)
                .clickableAntiShake {

                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // padding(top = 10.dp) opens a new group that holds the do-not-disturb and pin
            // switches.
            Text(
                text = "消息免打扰",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The switch's checked value comes from state.isDnd. A change is sent as
            // OnCheckedChangeDND carrying the requested value, so the state the view model keeps
            // decides what the switch shows on the next composition.
            Spacer(modifier = Modifier.weight(1f))
            // 开关
            YSwitch(
                width = 53.dp,
                height = 23.dp,
                checked = state.isDnd,
                onCheckedChange = {
                    setEvent.invoke(
                        PersonalSettingContract.Event.OnCheckedChangeDND(it)
                    )
                })
        }

        // 置顶聊天
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(51.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .padding(horizontal = 15.dp)
                .clickableAntiShake {

                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is the second row of the switch group; it has no top padding, so it sits right
            // under the do-not-disturb row.
            Text(
                text = "置顶聊天",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The pin switch follows the same pattern: checked comes from state.isTop, and changes
            // are sent as OnCheckedChangeTop.
            Spacer(modifier = Modifier.weight(1f))
            // 开关
            YSwitch(
                width = 53.dp,
                height = 23.dp,
                checked = state.isTop,
                onCheckedChange = {
                    setEvent.invoke(
                        PersonalSettingContract.Event.OnCheckedChangeTop(it)
                    )
                })
        }

        // This divider Box has no background of its own, so the 15dp side insets show the
        // secondary background at both ends of the line. The dividers between the rows below work
        // the same way.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            contentAlignment = Alignment.TopStart
        ) {
            KHorizontalDivider()
        }

        // 清空聊天记录
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(51.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .padding(horizontal = 15.dp)
                .clickableAntiShake {
                    // This only asks for the confirmation dialog. Clearing happens only when that
                    // dialog sends OnConfirmClearMessage.
                    setEvent.invoke(
                        PersonalSettingContract.Event.ShowDialogClearMessage
                    )
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "清空聊天记录",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                contentDescription = "arrow",
                modifier = Modifier.size(14.dp)
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            contentAlignment = Alignment.TopStart
        ) {
            KHorizontalDivider()
        }

        // 备注昵称
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(51.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .padding(horizontal = 15.dp)
                .clickableAntiShake {
                    // This opens the alias input dialog; the new alias is sent later by that
                    // dialog's confirm as UpdateAlias.
                    setEvent.invoke(
                        PersonalSettingContract.Event.ShowDialogUpdateAlias
                    )
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "备注",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                contentDescription = "arrow",
                modifier = Modifier.size(14.dp)
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            contentAlignment = Alignment.TopStart
        ) {
            KHorizontalDivider()
        }

        // 拉黑
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(51.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .padding(horizontal = 15.dp)
                .clickableAntiShake {

                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "拉黑",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The blacklist switch sends OnCheckedChangeBlackList with the requested value. The
            // same state.isBlackList flag also decides below whether the delete button is shown.
            Spacer(modifier = Modifier.weight(1f))
            // 开关
            YSwitch(
                width = 53.dp,
                height = 23.dp,
                checked = state.isBlackList,
                onCheckedChange = {
                    setEvent.invoke(
                        PersonalSettingContract.Event.OnCheckedChangeBlackList(it)
                    )
                })
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            contentAlignment = Alignment.TopStart
        ) {
            KHorizontalDivider()
        }

        // 投诉/举报
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(51.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .padding(horizontal = 15.dp)
                .clickableAntiShake {
                    // This sends GotoReportScreen, and navigation is left to the view model. Like
                    // the other rows, the tap is wrapped in clickableAntiShake.
                    setEvent.invoke(
                        PersonalSettingContract.Event.GotoReportScreen
                    )
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "投诉/举报",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                contentDescription = "arrow",
                modifier = Modifier.size(14.dp)
            )
        }


        // When state.isBlackList becomes true, the whole delete block leaves composition. Turning
        // the blacklist switch off brings it back on the next state update.
        if (!state.isBlackList) {
            // 不是黑名单才出现删除好友按钮
            Box(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .height(47.dp)
                    .fillMaxWidth()
                    .background(Color(AppTheme.colors.color_background_skin()))
                    .padding(horizontal = 15.dp)
                    .clickableAntiShake {
                        // This opens the delete confirmation; DelFriend is sent only from that
                        // dialog's confirm.
                        setEvent.invoke(
                            PersonalSettingContract.Event.ShowDelFriend
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The error colour from the skin marks this as a destructive action. It has no
                    // maxLines, unlike the other labels.
                    Text(
                        text = "删除好友",
                        color = Color(AppTheme.colors.color_text_error_skin()),
                        fontSize = 16.sp
                    )
                }
            }
        }

    }

}

/**
 * The preview passes a null controller, a null effect flow and a default State. The back handler
 * therefore skips the pop, and only the rows and dialogs that the default flags allow are drawn.
 */
@Preview
@Composable
private fun ScreenPreview() {
    ScreenSkeleton(null, PersonalSettingContract.State(), {}, null)
}

/**
 * 标题栏：返回与系统返回键相同，先标记上一页需要刷新再出栈
 */
@Composable
private fun screenSkeletonTitleBar(controller: NavHostController?) {
    // showDivider is false and the actions slot is empty, so the bar shows only the back button
    // and the title.
    KNavTitleCustomAppBar(
        title = "聊天设置",
        showDivider = false,
        onBack = {
            saveStateBackUpdate(controller)
            controller?.popBackStack()
        },
        actions = {}
    )
}
