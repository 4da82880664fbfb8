/*
 * Builds the group chat settings page in Jetpack Compose. The entry composable reads the group id
 * from the navigation arguments, gets a Koin view model keyed by the logged-in user id and asks it
 * to load that group. It then hands the current state, the view model's event sink and its effect
 * flow to a skeleton. The skeleton handles back navigation, lays out the title bar and body, and
 * shows the two confirmation dialogs when the state asks for them. The body draws the group
 * header, a member grid with invite and remove tiles, and the settings rows; user actions are sent
 * back as GroupSettingContract.Event values. Two previews build sample beans to render the
 * skeleton and a single member tile.
 */
package com.im.yxt.ui.screen.message.group

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.router.RouterConst
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KNavTitleCustomAppBar
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.dialog.NormalDialog
import kotlinx.coroutines.flow.Flow
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color as ResColor
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.swtich.YSwitch
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.style.TextAlign
import com.im.yxt.datacenter.DataCenter
import androidx.compose.ui.tooling.preview.Preview

// Resolves the group settings view model, loads the group's data and wires
// state, events and effects into the screen skeleton.
@Composable
fun GroupSettingScreen(
    controller: NavHostController?,
    navBackStackEntry: NavBackStackEntry
) {

    // Parses this route's arguments from the back stack entry; the group id read from it is the
    // only value the screen takes from navigation.
    val groupSettingRouter = RouterConst.MainSite.RoutCompose.groupSettingScreen.args(navBackStackEntry.arguments)
    val groupId = groupSettingRouter.groupId

    // The view model is built with the logged-in user's id as its Koin parameter; when DataCenter
    // has no login info, an empty string is passed instead of failing here.
    val viewModel = koinViewModel<GroupSettingViewModel>(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") })
    // Load the group's data once when the screen enters composition.
    LaunchedEffect("GroupSettingScreen") {
        // The constant key means loading runs once each time the screen enters composition, not on
        // recomposition, so a different groupId arriving while the screen stays composed would not
        // trigger a reload.
        viewModel.initData(groupId)
    }
    // The state is read once per composition and passed down as a plain object, so child
    // composables only see state through this read and never touch the view model.
    val state = viewModel.viewState.value
    val effect = viewModel.effect

    // setEvent is passed as a function reference, so every click below reaches the view model
    // through this single callback.
    GroupScreenSkeleton(
        controller,
        state,
        viewModel::setEvent,
        effect
    )
}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
@Composable
private fun GroupScreenSkeleton(
    navController: NavHostController?,
    viewState: GroupSettingContract.State,
    onEvent: (GroupSettingContract.Event) -> Unit,
    effects: Flow<GroupSettingContract.Effect>?,
) {
    // Intercepts system back. The flag must be written before popBackStack, because once the pop
    // happens previousBackStackEntry no longer points at the screen being returned to.
    BackHandler {
        saveStateBackUpdate(navController)
        navController?.popBackStack()
    }

    // Skin background behind the whole page; the same color is given to the title bar page below
    // so the two match.
    KBackground(
        backgroundColor =  ResColor(AppTheme.colors.color_background_skin()),
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The title bar and the scrolling body are passed as slots; both receive the same
            // state and event callback.
            KTitleBarPage(
                topAppBar = {
                    GroupScreenTitleBarActions(navController, viewState, onEvent)
                },
                backgroundColor = ResColor(AppTheme.colors.color_background_skin()
                ),
                content = {
                    GroupScreenContent(viewState, onEvent, effects)
                }
            )
        }
    }

    //弹出二次确认框
    if(viewState.isShowClearMessageDialog) {
        // Each callback is remembered and keyed on onEvent, so the dialog gets the same lambda
        // instances across recompositions for as long as onEvent does not change. The trailing
        // Unit fixes the lambda's return type.
        val onConfirm = remember(onEvent) {
            {
                onEvent(GroupSettingContract.Event.OnConfirmClearMessage)
                Unit
            }
        }
        // Dismiss and outside click both send the same dismiss event, so either way of closing
        // leads the view model through one path.
        val onDismiss = remember(onEvent) {
            {
                onEvent(GroupSettingContract.Event.OnDismissDialogClearMessage)
                Unit
            }
        }
        val onClickOutside = remember(onEvent) {
            {
                onEvent(GroupSettingContract.Event.OnDismissDialogClearMessage)
                Unit
            }
        }
        // The dialog is composed only while isShowClearMessageDialog is true in the state passed
        // in; it is built from that flag on each recomposition.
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
        // Same three-callback pattern as the clear-history dialog, but every callback sends an
        // exit-group event.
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
        val onClickOutside = remember(onEvent) {
            {
                onEvent(GroupSettingContract.Event.OnDismissDialogExitGroup)
                Unit
            }
        }

        // Composed only while isShowExitGroupDialog is true. It is placed after the clear-history
        // dialog, so if both flags were set this one would be composed last.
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
// Title bar of the group settings page; back goes the same way as the system back.
@Composable
private fun GroupScreenTitleBarActions(
    navController: NavHostController?,
    viewState: GroupSettingContract.State,
    onEvent: (GroupSettingContract.Event) -> Unit,
) {
    // The count in the title prefers groupInfo.memberCount and only falls back to the loaded list
    // size when memberCount is null. For example, with memberCount null and 11 members loaded, the
    // title ends in "(11)". The back arrow runs the same two steps, in the same order, as the
    // BackHandler.
    KNavTitleCustomAppBar(
        title = "聊天信息(${viewState.groupInfo.memberCount ?: viewState.groupMembers.size})",
        onBack = {
            saveStateBackUpdate(navController)
            navController?.popBackStack()
        },
        actions = {}
    )
}

/**
 * Writes true under the key "save_state_handler_back_update" into the savedStateHandle of the
 * entry below this one; the screen that reads it must use the same key. With a null controller or
 * no previous entry, as in the previews, the safe calls make this do nothing.
 */
fun saveStateBackUpdate(navController: NavHostController?) {
    navController?.previousBackStackEntry?.savedStateHandle?.set("save_state_handler_back_update", true)
}
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// Main body of the group settings page: the group header, member grid and the
// list of settings rows; also collects the effect flow.
@Composable
private fun GroupScreenContent(
    state: GroupSettingContract.State,
    event: (GroupSettingContract.Event) -> Unit,
    effectFlow: Flow<GroupSettingContract.Effect>?,
) {
    // Keyed on Unit, so collection starts once when the body enters composition and stops when it
    // leaves. Every effect emitted is received and not acted on here; a null flow, as in the
    // previews, skips collection.
    LaunchedEffect(Unit) {
        effectFlow?.collect { }
    }
    // groupInfo is read once here and shared by the header, notice and exit rows below.
    val groupInfo = state.groupInfo
    val scrollState = rememberScrollState()


    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The whole body scrolls as one column; the 20dp bottom padding keeps the last row clear
        // of the screen edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            EDivider()
            // clickableAntiShake comes before the padding and height, so the touch area covers the
            // full 95dp row including its horizontal padding. The rows below put padding first, so
            // their touch areas exclude the padding.
            Row(
                modifier = Modifier
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.GotoGroupIntroductionScreen)
                    }
                    .padding(top = 0.dp)
                    .height(95.dp)
                    .padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null avatar becomes an empty URL, so the group placeholder from
                // GetAvatarByChatTypeRes is what the user sees.
                KAsyncCycleImage(
                    groupInfo.avatar ?: "",
                    GetAvatarByChatTypeRes(ChatsContract.ChatType.GROUP.type),
                    modifier = Modifier
                        .padding(top = 0.dp)
                        .size(60.dp),
                    contentScale = ContentScale.FillWidth
                )
                // weight(1f) takes the width left after the 60dp avatar and the 14dp arrow, which
                // pushes the arrow to the row's end and lets long names ellipsize.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 12.dp, end = 10.dp)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = groupInfo.displayName,
                        modifier = Modifier,
                        color = ResColor(AppTheme.colors.color_text_skin()),
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // TextUtils.isEmpty is true for both null and "", so either shows the
                    // placeholder line. A description made only of spaces is not empty by this
                    // test and is shown as it is. The ?: "" in the other branch only satisfies the
                    // nullable type.
                    Text(
                        text = if (TextUtils.isEmpty(groupInfo.description)) {
                            "群主很懒，还没有群组简介"
                        } else {
                            groupInfo.description ?: ""
                        },
                        modifier = Modifier,
                        color = Color(0xFF959595),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(14.dp),

                    )
            }
            EDivider()
            // Opens the member list. Padding is applied before the clickable, so only the area
            // inside the padding responds to taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 10.dp)
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.GotoGroupMemberScreen)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "群成员",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))
                // This count uses the loaded list size, while the title prefers memberCount, so
                // the two numbers can differ when the list is partial.
                Text(
                    text = "${state.groupMembers.size}位成员",
                    modifier = Modifier
                        .padding(end = 5.dp),
                    color = Color(0xFF959595),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(14.dp),
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This caps the number of real members shown to 8 in total, not per column; the
                // remaining members are reached through the member row above.
                val maxItemsPerColumn = 8
                // Copied into a new mutable list so the invite and remove tiles can be appended
                // without changing the list held in the state.
                val Users: MutableList<GroupMemberBean> =
                    state.groupMembers.take(maxItemsPerColumn).toMutableList()
                // The -1 here and the -2 below are the userId sentinels that GroupMemberAvatar
                // checks to draw the add and reduce icons instead of an avatar.
                Users.add(GroupMemberBean(0, -1, "邀请"))
                // The remove tile appears only for managers, so non-managers see at most 8 members
                // plus the invite tile.
                if (state.isCurrentManager) {
                    Users.add(GroupMemberBean(0, -2, "移除"))
                }

                // Ceiling division by 5. For example, 8 members plus invite plus remove gives (10
                // + 4) / 5 = 2 full rows. With 8 members plus invite only, (9 + 4) / 5 = 2, and
                // the last cell is padded. With 3 members plus invite, (4 + 4) / 5 = 1.
                val rowCount = (Users.size + 4) / 5 // 向上取整
                for (row in 0 until rowCount) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Every row always has 5 cells, so SpaceEvenly spreads the same number of
                        // 60dp items on each row and the columns line up.
                        for (col in 0 until 5) {
                            val index = row * 5 + col
                            if (index < Users.size) {
                                val bean = Users[index]
                                GroupMemberAvatar(state, event, bean)
                            } else {
                                // The filler is 60dp wide, the same as a tile, so a short last row
                                // spaces its tiles exactly like a full row.
                                Spacer(Modifier.width(60.dp))
                                // 空占位，避免行宽不足
                            }
                        }
                    }
                }
            }

            EDivider()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 10.dp)
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.GotoNotice)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "群公告",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))
                // Only managers see the arrow. The row itself is clickable for everyone and sends
                // GotoNotice regardless.
                if (state.isCurrentManager) {
                    Image(
                        painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                        contentDescription = "arrow",
                        modifier = Modifier.size(14.dp),

                        )
                }

            }
            // A notice that is null, empty or only spaces falls through to groupNotice's content,
            // then to "". For example, notice "  " with groupNotice content "A" shows "A".
            val notice = groupInfo.notice.takeIf { !it.isNullOrBlank() }
                ?: groupInfo.groupNotice?.content ?: ""
            // When neither source gives text, the notice line is left out entirely rather than
            // drawn empty.
            if (notice.isNotEmpty()) {
                Text(
                    text = notice,
                    modifier = Modifier
                        .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 10.dp),
                    color = Color(0xFF959595),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            EDivider()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 12.dp)
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.GotoRecord)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "查找聊天记录",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))
                Text(
                    text = "图片、视频、文件等",
                    modifier = Modifier
                        .padding(end = 5.dp),
                    color = Color(0xFF959595),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(14.dp),

                    )
            }
            EDivider()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 12.dp)
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.GotoQRScreen)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "群二维码",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))

                // The end padding is applied after size(17.dp), so it is taken from inside the
                // 17dp box and the icon is drawn about 12dp wide, with a 5dp gap before the arrow.
                Image(
                    painter = Painter(AppTheme.mipmap.icon_group_qr_small_skin()),
                    contentDescription = "add",
                    modifier = Modifier
                        .size(17.dp)
                        .padding(end = 5.dp),
                )
                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(14.dp),

                    )
            }
            // No EDivider separates the rows from here to the report row, so they read as one
            // group.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 12.dp)
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.GotoGroupFileShare)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "群共享文件",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))

                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(14.dp),

                    )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 12.dp)
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.UpdateGroupNikeName)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "我在本群的昵称",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))

                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(14.dp),

                    )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 12.dp)
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.DeletionChattingRecord)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "清空聊天记录",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))

                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(14.dp),

                    )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 12.dp)
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.GotoReportScreen)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "投诉/举报",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))

                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(14.dp),

                    )
            }
            EDivider()
            // The pin row is drawn only when isShowTop is set. Its row-level click handler is
            // empty, so only the switch sends an event.
            if (state.isShowTop) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 10.dp)
                        .clickableAntiShake { },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "置顶聊天",
                        modifier = Modifier,
                        color = ResColor(AppTheme.colors.color_text_skin()),
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(Modifier.weight(1f))

                    // The 54 by 27 dp size is passed positionally. checked comes from the state,
                    // so the switch shows what the state holds, and the callback sends the
                    // requested new value.
                    YSwitch(
                        54.dp,
                        27.dp,
                        checked = state.isTop,
                        onCheckedChange = { event(GroupSettingContract.Event.OnCheckedChangeTop(it)) })
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 10.dp)
                    .clickableAntiShake { },

                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "消息免打扰",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))

                // The do-not-disturb row is always shown, unlike the pin row. Its switch follows
                // state.isDnd in the same way.
                YSwitch(
                    54.dp,
                    27.dp,
                    checked = state.isDnd,
                    onCheckedChange = { event(GroupSettingContract.Event.OnCheckedChangeDnd(it)) })
            }
            EDivider()
            // The exit action and its closing divider appear only when type, after orZero, is 0 or
            // below. For example, type 0 or null shows it, and type 1 hides both.
            if ((groupInfo.type.orZero()) <= 0) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp)
                        .clickableAntiShake {
                            // Sends exitGroup only; the confirmation dialog in the skeleton
                            // appears only when isShowExitGroupDialog is set in a later state.
                            event(GroupSettingContract.Event.exitGroup)
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "退出群组",
                        color = ResColor(AppTheme.colors.color_text_error_skin()),
                        fontSize = 18.sp
                    )
                }
                // This divider is inside the condition, so when the exit row is hidden the page
                // ends on the divider above it.
                EDivider()
            }
        }
    }
}

//群成员头像显示，userId 为 -1、-2 时显示添加和删除图标
@Composable
private fun GroupMemberAvatar(
    state: GroupSettingContract.State,
    event: (GroupSettingContract.Event) -> Unit,
    bean: GroupMemberBean
) {
    // The whole 60dp tile is clickable and sends MemberClick with the bean, including the invite
    // and remove sentinels, so the handler must tell them apart by their userId.
    Column(
        modifier = Modifier
            .width(60.dp)
            .padding(horizontal = 0.dp, vertical = 5.dp)
            .clickableAntiShake {
                event(GroupSettingContract.Event.MemberClick(bean))
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The sentinel checks come first, so a bean with userId -1 or -2 never shows an avatar or
        // a role badge.
        when {
            bean.userId == -1L -> Image(
                painter = AppTheme.mipmap.icon_group_member_add_skin().Painter(),
                contentDescription = "add",
                modifier = Modifier.size(60.dp)
            )

            bean.userId == -2L -> Image(
                painter = AppTheme.mipmap.icon_group_member_reduce_skin().Painter(),
                contentDescription = "reduce",
                modifier = Modifier.size(60.dp)
            )

            else -> Box(
                modifier = Modifier.size(60.dp)
            ) {
                // A null avatar becomes an empty URL, so such members show the group placeholder.
                KAsyncCycleImage(
                    modifier = Modifier.size(60.dp),
                    imgUrl = bean.avatar.orEmpty(),
                    placeHolder = GetAvatarByChatTypeRes(ChatsContract.ChatType.GROUP.type),
                    contentScale = ContentScale.FillWidth,
                )
                // The badge is drawn for any permissionType below 3 after orZero. A value of 1
                // gives the gold owner label, and any other value below 3 gives the green admin
                // label; for example, 2 shows 管理员.
                if (bean.permissionType.orZero() < 3) {//角标：群主、管理员标识
                    val isGroupOwner =
                        bean.permissionType.orZero() == 1//是群主
                    val viewColor =
                        if (isGroupOwner) Color(0xFFF2CA4F) else Color(0xFF32D55B)//管理员：32D55B，群主：F2CA4F
                    val text = if (isGroupOwner) "群主" else "管理员"
                    //标签
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .height(13.dp)
                            .background(viewColor, shape = RoundedCornerShape(12.dp))
                            .padding(horizontal = 5.dp, vertical = 0.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = text,
                            color = Color(0xFFFFFFFF),
                            fontSize = 10.sp,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false
                        )
                    }
                }
            }
        }

        //姓名
        val tvName =
            if (bean.userId == DataCenter.myUserId && !state.groupInfo.remarkNickName.isNullOrEmpty()) state.groupInfo.remarkNickName else bean.displayName//如果是登录用户并且群备注不为空，则显示群备注
        // Fixed 60 by 30 dp box so that each name takes the same height and the tiles in a row
        // stay aligned whatever the text length.
        Box(
            modifier = Modifier
                .width(60.dp)
                .height(30.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Single line with no wrapping, and lineHeight equals fontSize, so a long name is
            // ellipsized and stays inside the 30dp box.
            Text(
                text = tvName.orEmpty(),
                color = AppTheme.colors.color_text_skin().ResColor(),
                fontSize = 14.sp,
                lineHeight = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * A full-width, 10dp-tall band in the secondary layer color that separates sections; it is public,
 * so other screens can use it too.
 */
@Composable
fun EDivider() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(10.dp)
            .background(ResColor(AppTheme.colors.color_layer_secondary50_skin())),
    )
}
/**
 * Preview of the full skeleton. Only groupInfo is set, so every other State field keeps its
 * default. A null controller turns both back paths into no-ops, and null effects skip collection.
 */
@Preview("GroupScreenPreview2")
@Composable
fun GroupScreenPreview2() {
    // Eleven sample members: two are built with every field given positionally, and nine set only
    // showNickName and take defaults for the rest.
    val members = listOf(
        com.im.yxt.common.network.entity.GroupMemberBean(
            10086L,
            42L,
            "Alice",
            "Alice（我）",
            "https://example.com/avatar/alice.png",
            2,
            "2025-08-01 10:00:00",
            false,
            false,
            true,
            "YXT 技术交流群",
            "我的技术群",
            2,
            0,
            0L
        ),
        com.im.yxt.common.network.entity.GroupMemberBean(
            10086L,
            1001L,
            "Bob",
            "Bob同学",
            "https://example.com/avatar/bob.png",
            1,
            "2025-08-02 09:30:00",
            false,
            false,
            true,
            "YXT 技术交流群",
            "我的技术群",
            1,
            0,
            0L
        ),
        com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob2"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob3"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob4"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob5"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob6"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob733333"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob8"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob9"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob10"
        )
    )
    // Sample group bean built with positional arguments that include a GroupNoticeBean and the
    // member list above; its description is long enough to test the two-line ellipsis.
    val groupBean = com.im.yxt.common.network.entity.GroupBean(
        10086L,
        "YXT 技术交流群",
        "Android / Kotlin / IM 协议技术交流Android / Kotlin / IM 协议技术交流Android / Kotlin / IM 协议技术交流",
        42L,
        0L,
        0,
        "Alice",
        256,
        "2025-08-01 10:00:00",
        "https://example.com/group/avatar.png",
        "https://example.com/group/avatar_thumb.png",
        null,
        com.im.yxt.common.network.entity.GroupNoticeBean(
            content = "本周五 18:00 发布新版本，请关注测试群。"
        ),
        null,
        null,
        "显示群昵称",
        "我的群昵称",
        "显示群名称",
        "我的技术群（备注）",
        false,
        false,
        false,
        "",
        true,
        true,
        true,
        true,
        false,
        true,
        false,
        true,
        members,
        42L
    )


    // The preview calls the private skeleton directly, without going through the view model or
    // navigation.
    GroupScreenSkeleton(
        navController = null,
        viewState = GroupSettingContract.State(
            groupInfo = groupBean,
        )
        ,
        onEvent = {},
        effects = null
    )
}
/**
 * Preview of a single member tile, using the same sample data as the previous preview.
 */
@Preview("GroupScreenPreview3")
@Composable
fun GroupScreenPreview3() {
    // Same eleven sample members as the skeleton preview; only the first is rendered below.
    val members = listOf(
        com.im.yxt.common.network.entity.GroupMemberBean(
            10086L,
            42L,
            "Alice",
            "Alice（我）",
            "https://example.com/avatar/alice.png",
            2,
            "2025-08-01 10:00:00",
            false,
            false,
            true,
            "YXT 技术交流群",
            "我的技术群",
            2,
            0,
            0L
        ),
        com.im.yxt.common.network.entity.GroupMemberBean(
            10086L,
            1001L,
            "Bob",
            "Bob同学",
            "https://example.com/avatar/bob.png",
            1,
            "2025-08-02 09:30:00",
            false,
            false,
            true,
            "YXT 技术交流群",
            "我的技术群",
            1,
            0,
            0L
        ),
        com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob2"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob3"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob4"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob5"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob6"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob733333"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob8"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob9"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            showNickName = "Bob10"
        )
    )
    // Same sample group bean as the skeleton preview. Its remark nickname only replaces a tile's
    // name when that member's userId equals DataCenter.myUserId.
    val groupBean = com.im.yxt.common.network.entity.GroupBean(
        10086L,
        "YXT 技术交流群",
        "Android / Kotlin / IM 协议技术交流Android / Kotlin / IM 协议技术交流Android / Kotlin / IM 协议技术交流",
        42L,
        0L,
        0,
        "Alice",
        256,
        "2025-08-01 10:00:00",
        "https://example.com/group/avatar.png",
        "https://example.com/group/avatar_thumb.png",
        null,
        com.im.yxt.common.network.entity.GroupNoticeBean(
            content = "本周五 18:00 发布新版本，请关注测试群。"
        ),
        null,
        null,
        "显示群昵称",
        "我的群昵称",
        "显示群名称",
        "我的技术群（备注）",
        false,
        false,
        false,
        "",
        true,
        true,
        true,
        true,
        false,
        true,
        false,
        true,
        members,
        42L
    )
    // Renders one tile for members[0] with a no-op event callback, so tapping it in the preview
    // does nothing.
    GroupMemberAvatar(
        state = GroupSettingContract.State(
            groupInfo = groupBean,
        )
        ,

        event = {},
        bean = members[0]
    )
}
