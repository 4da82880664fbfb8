/*
 * Builds the Compose UI of the group management page. The entry reads the peer id from the
 * navigation route, starts the view model's load, and hands its state, an event callback and its
 * effect flow to a skeleton. The skeleton stacks the titled page, the header picker dialog, the
 * dissolve confirmation and a loading overlay. Row taps, switch toggles, dialog buttons and picked
 * or photographed images become ManageContract.Event values sent through one onEvent lambda, and
 * only the camera request state is held locally. Which dialogs and owner-only rows appear depends
 * only on State flags and on comparing the group owner with DataCenter.myUserId.
 */
package com.im.yxt.ui.screen.message.group.manage

import androidx.compose.runtime.Composable
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.ui.screen.main.friend.KoinUserParams
import com.im.yxt.widget.KNavTitleCustomAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.router.RouterConst
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.im.yxt.common.extensions.Color as ResColor
import com.im.yxt.ui.screen.message.UpdateFileType
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.common.ui.statuslayout.StatusLayoutLoading
import com.im.yxt.widget.dialog.NormalDialogContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.size.Size
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.extensions.toPx
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.ui.screen.message.group.EDivider
import com.im.yxt.widget.KAsyncImage
import com.im.yxt.widget.KHorizontalDivider
import com.im.yxt.widget.swtich.YSwitch
import androidx.compose.runtime.remember
import com.im.yxt.widget.dialog.NormalBottomDialog
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.theme.permission.rememberCameraPermissionRequester
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.ui.tooling.preview.Preview

/**
 * Title bar with an empty actions slot. Its back press goes through NavigationFragmentUtils rather
 * than the NavHostController handed to ManageScreen.
 */
@Composable
fun ManageScreenTopBar() {
    // The safe call means a back press does nothing when no nav controller is found, instead of
    // throwing.
    KNavTitleCustomAppBar(
        title = "群组管理",
        showDivider = false,
        onBack = {
            NavigationFragmentUtils.findNavController()?.popBackStack()
        },
        actions = {
        }
    )
}

// Wires the group manage screen: it reads the peer id from the route, obtains the view model,
// starts its data load and passes state, events and effects to the screen skeleton.
@Composable
fun ManageScreen(controller: NavHostController?, navBackStackEntry: NavBackStackEntry) {
    // peerId is taken from the route's typed args, parsed from the back stack entry's argument
    // bundle, and is the only input given to the view model's load.
    val peerId = RouterConst.MainSite.RoutCompose.manageGroupRoute.args(navBackStackEntry.arguments).peerId
    // KoinUserParams is passed as the Koin lookup parameters; koinViewModel scopes the instance to
    // the current owner, so recompositions keep getting the same view model.
    val viewModel: ManageViewModel = koinViewModel(parameters = KoinUserParams)
    // The constant key makes the load run once when this composable enters composition, not on
    // each recomposition; it runs again only after the screen leaves and re-enters composition.
    LaunchedEffect("ManageScreen") { viewModel.initData(peerId) }
    // The current state is read on each composition and passed down as a plain value, while the
    // effect flow is passed on as is.
    val uiState = viewModel.viewState.value
    val uiEffect = viewModel.effect
    // Every event from the skeleton and its children is forwarded unchanged to setEvent, so the
    // view model is the one place that interprets them.
    ScreenSkeleton(uiState, { event ->
        viewModel.setEvent(event)
    }, uiEffect)
}

// Page background and title bar, with the header, delete-group and loading overlays on top.
@Composable
private fun ScreenSkeleton(
    state: ManageContract.State,
    onEvent: (ManageContract.Event) -> Unit,
    effectFlow: Flow<ManageContract.Effect>
) {
    // Box children draw in order, so the page comes first and each later overlay paints over the
    // earlier ones: header dialog, then dissolve confirmation, then loading.
    Box(Modifier.fillMaxSize()) {
        KBackground(backgroundColor = ResColor(AppTheme.colors.color_background_skin())) {
            Box(Modifier.fillMaxSize()) {
                KTitleBarPage(
                    topAppBar = { ManageScreenTopBar() },
                    backgroundColor = ResColor(AppTheme.colors.color_background_skin())
                ) {
                    ScreenContent(
                        state = state,
                        onEvent = onEvent,
                        effectFlow = effectFlow
                    )
                }
            }
        }
        // Once this branch is reached the dialog is composed unconditionally, so closing it means
        // isShowHeaderDialog turning false in the state.
        if (state.isShowHeaderDialog) {
            SetHeaderDialog(state = state, event = onEvent)
        }

        // The dissolve confirmation is drawn inline over a full-size scrim rather than in a
        // separate window. Cancel and confirm both go back as events, and the next state decides
        // when it disappears.
        if (state.isShowDelGroupDialog) {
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

        // The loading spinner is the last child, so it stays above both dialogs whenever
        // isShowLoading is set.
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

// Content of the group management page: avatar, invitation requests, muted members,
// admin and transfer entries, permission switches and the dissolve button.
@Composable
private fun ScreenContent(
    state: ManageContract.State,
    onEvent: (ManageContract.Event) -> Unit,
    effectFlow: Flow<ManageContract.Effect>,
) {
    // ownerId and myId gate the owner-only entries: set managers, ownership transfer and the
    // dissolve button appear only when the two are equal by ==.
    val ownerId = state.groupInfo.ownerId
    val myId = DataCenter.myUserId
    // A type above 0, for example 1, makes isOfficial true and hides the dissolve button even for
    // the owner; a type of 0 keeps it.
    val isOfficial = state.groupInfo.type.orZero() > 0

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Rows use fixed heights: 47dp for navigation rows, 57dp for switch rows with a one-line
        // description, and 72dp for the private chat row, whose description can wrap.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ResColor(AppTheme.colors.color_background_secondary50_skin())),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // 群头像
            Row(
                modifier = Modifier
                    .padding(top = 1.dp)
                    .fillMaxWidth()
                    .height(47.dp)
                    .background(ResColor(AppTheme.colors.color_background_skin()))
                    .padding(start = 15.dp, end = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The top 1dp padding sits outside the row background, so a thin line of the
                // column's secondary colour shows above this row. The start and end padding come
                // after the background, so the colour spans the full width while the content is
                // inset.
                Text(
                    text = "设置群头像",
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    fontFamily = FontFamily.Default,
                )
                // The weighted Spacer takes all leftover width and pushes the avatar to the end of
                // the row; the same pattern places the arrows and switches below.
                Spacer(modifier = Modifier.weight(1f))
                // Tapping the avatar only asks for the header dialog; the upload is requested
                // later from the dialog through UpdateImageVoiceVideoFile. A null avatar is passed
                // as an empty string. Coil's Size takes pixel ints, so 38dp is converted with toPx
                // and any fraction is dropped by toInt.
                KAsyncImage(
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .size(38.dp)
                        .clip(CircleShape)
                        .clickableAntiShake { onEvent(ManageContract.Event.OnSetHeaderDialogShow) },
                    imgUrl = state.groupInfo.avatar.orEmpty(),
                    size = Size(38.dp.toPx().toInt(), 38.dp.toPx().toInt()),
                    placeHolder = Painter(AppTheme.mipmap.avatar_default_skin()),
                    contentScale = ContentScale.Crop
                )
            }
            // Called with no arguments, this resolves to the imported group EDivider, because the
            // private overload below requires a height.
            EDivider()
            // 申请进群管理
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(47.dp)
                    .background(ResColor(AppTheme.colors.color_background_skin()))
                    .padding(start = 15.dp, end = 15.dp)
                    .clickableAntiShake { onEvent(ManageContract.Event.GotoApplyScreen) },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // A tap on this row sends GotoApplyScreen; any navigation it causes is left to the
                // view model.
                Text(
                    text = "邀请进群申请",
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    fontFamily = FontFamily.Default,
                )
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier
                        .size(20.dp)
                )
            }

            // The divider is inset 15dp on both sides, so it lines up with the row text rather
            // than the screen edges.
            Box(modifier = Modifier.padding(start = 15.dp, end = 15.dp)) {
                KHorizontalDivider()
            }

            // 禁言的群成员
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(47.dp)
                    .background(ResColor(AppTheme.colors.color_background_skin()))
                    .padding(start = 15.dp, end = 15.dp)
                    .clickableAntiShake(onClick = { onEvent(ManageContract.Event.GotoMuteScreen) }),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // A tap on this row sends GotoMuteScreen, handled the same way as the apply row
                // above.
                Text(
                    text = "禁言的群成员",
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    fontFamily = FontFamily.Default,
                )
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier
                        .size(20.dp)
                )
            }

            Box(modifier = Modifier.padding(start = 15.dp, end = 15.dp)) {
                KHorizontalDivider()
            }

            // Admins and ordinary members never see the manager and transfer rows; only the owner
            // gets this block.
            if (ownerId == myId) {
                // 设置管理员
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(47.dp)
                        .background(ResColor(AppTheme.colors.color_background_skin()))
                        .padding(start = 15.dp, end = 15.dp)
                        .clickableAntiShake(onClick = { onEvent(ManageContract.Event.SetManagers) }),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // A tap sends SetManagers with no payload; choosing the members is left to
                    // whatever the view model opens.
                    Text(
                        text = "设置管理员",
                        color = ResColor(AppTheme.colors.color_text_skin()),
                        fontSize = 16.sp,
                        fontFamily = FontFamily.Default,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                        contentDescription = "arrow",
                        modifier = Modifier
                            .size(20.dp)
                    )
                }

                Box(modifier = Modifier.padding(start = 15.dp, end = 15.dp)) {
                    KHorizontalDivider()
                }

                // 群主管理权转让
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(47.dp)
                        .background(ResColor(AppTheme.colors.color_background_skin()))
                        .padding(start = 15.dp, end = 15.dp)
                        .clickableAntiShake(onClick = { onEvent(ManageContract.Event.GotoGroupTransferScreen) }),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // A tap sends GotoGroupTransferScreen, the second owner-only entry.
                    Text(
                        text = "群主管理权转让",
                        color = ResColor(AppTheme.colors.color_text_skin()),
                        fontSize = 16.sp,
                        fontFamily = FontFamily.Default,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                        contentDescription = "arrow",
                        modifier = Modifier
                            .size(20.dp)
                    )
                }
            }

            // 全体禁言
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(57.dp)
                    .background(ResColor(AppTheme.colors.color_background_skin()))
                    .padding(start = 15.dp, end = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The label and its smaller description are stacked; the Spacer that follows
                // pushes the switch to the right edge.
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = "全体禁言",
                        color = ResColor(AppTheme.colors.color_text_skin()),
                        fontSize = 16.sp,
                        fontFamily = FontFamily.Default,
                    )
                    Text(
                        text = "启用后，普通成员将不能发送任何消息",
                        color = ResColor(AppTheme.colors.color_text_subtle_skin()),
                        fontSize = 11.sp,
                        fontFamily = FontFamily.Default,
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // The checked value is re-read from state.isAllMuted on each composition. A toggle
                // only sends OnCheckedChangeAllMuted carrying the requested value.
                YSwitch(width = 54.dp,
                    height = 27.dp,
                    checked = state.isAllMuted,
                    onCheckedChange = { isChecked ->
                        onEvent(ManageContract.Event.OnCheckedChangeAllMuted(isChecked))
                    })
            }

            Box(modifier = Modifier.padding(start = 15.dp, end = 15.dp)) {
                KHorizontalDivider()
            }

            // 进群验证
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(57.dp)
                    .background(ResColor(AppTheme.colors.color_background_skin()))
                    .padding(start = 15.dp, end = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = "进群验证",
                        color = ResColor(AppTheme.colors.color_text_skin()),
                        fontSize = 16.sp,
                        fontFamily = FontFamily.Default,
                    )
                    Text(
                        text = "启用后，群成员需群主确认才能邀请朋友进群。",
                        color = ResColor(AppTheme.colors.color_text_subtle_skin()),
                        fontSize = 11.sp,
                        fontFamily = FontFamily.Default,
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // Same pattern as the all-mute switch, with state.isEnterGroupVerification and
                // OnCheckedEnterGroupVerification.
                YSwitch(width = 54.dp,
                    height = 27.dp,
                    checked = state.isEnterGroupVerification,
                    onCheckedChange = { isChecked ->
                        onEvent(ManageContract.Event.OnCheckedEnterGroupVerification(isChecked))
                    })
            }

            Box(modifier = Modifier.padding(start = 15.dp, end = 15.dp)) {
                KHorizontalDivider()
            }

            // 群成员修改昵称
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(57.dp)
                    .background(ResColor(AppTheme.colors.color_background_skin()))
                    .padding(start = 15.dp, end = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = "群成员修改昵称",
                        color = ResColor(AppTheme.colors.color_text_skin()),
                        fontSize = 16.sp,
                        fontFamily = FontFamily.Default,
                    )
                    Text(
                        text = "关闭后，普通成员将不可再修改昵称。",
                        color = ResColor(AppTheme.colors.color_text_subtle_skin()),
                        fontSize = 11.sp,
                        fontFamily = FontFamily.Default,
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // Same pattern again, bound to state.isChangeName and OnCheckedChangeName.
                YSwitch(width = 54.dp,
                    height = 27.dp,
                    checked = state.isChangeName,
                    onCheckedChange = { isChecked ->
                        onEvent(ManageContract.Event.OnCheckedChangeName(isChecked))
                    })
            }

            Box(modifier = Modifier.padding(start = 15.dp, end = 15.dp)) {
                KHorizontalDivider()
            }

            Box(modifier = Modifier.padding(start = 15.dp, end = 15.dp)) {
                KHorizontalDivider()
            }

            // 群成员私聊权限
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp)
                    .background(ResColor(AppTheme.colors.color_background_skin()))
                    .padding(start = 15.dp, end = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // weight(1f) takes the place of a Spacer, so the long description wraps inside the
                // remaining width and keeps 10dp clear of the switch.
                Column(modifier = Modifier.weight(1f).padding(end = 10.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = "群成员私聊权限",
                        color = ResColor(AppTheme.colors.color_text_skin()),
                        fontSize = 16.sp,
                        fontFamily = FontFamily.Default,
                    )
                    Text(
                        text = "关闭后，不允许发送名片消息，且普通成员在群聊界面、群组信息内点击头像无反应。",
                        color = ResColor(AppTheme.colors.color_text_subtle_skin()),
                        fontSize = 11.sp,
                        fontFamily = FontFamily.Default,
                    )
                }
                // The requested value is wrapped in
                // OnCheckedChangeIsGroupMemberPrivateChatPermissions, and the displayed value
                // comes from state.isGroupMemberPrivateChatPermissions.
                YSwitch(width = 54.dp,
                    height = 27.dp,
                    checked = state.isGroupMemberPrivateChatPermissions,
                    onCheckedChange = { isChecked ->
                        onEvent(
                            ManageContract.Event.OnCheckedChangeIsGroupMemberPrivateChatPermissions(
                                isChecked
                            )
                        )
                    })
            }
            // Shown only to the owner of a group whose type is not above 0. The tap only opens the
            // confirmation through ShowDelGroupDialog; dissolving waits for ConfirmDelGroup from
            // the skeleton's dialog.
            if (ownerId == myId && !isOfficial) {
                // The 15dp top padding comes before the background, leaving a gap in the column's
                // colour between the switches and this button.
                Box(
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                        .background(ResColor(AppTheme.colors.color_background_skin()))
                        .clickableAntiShake { onEvent(ManageContract.Event.ShowDelGroupDialog) },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "解散群组",
                        color = ResColor(AppTheme.colors.color_text_error_skin()),
                        fontSize = 17.sp,
                        fontFamily = FontFamily.Default,
                    )
                }
            }
        }
    }
}

/**
 * Fixed-height strip in the page skin colour. The caller's modifier sits between fillMaxWidth and
 * height, so any padding passed in lies outside the coloured area and the given height applies
 * inside it.
 */
@Composable
private fun EDivider(height: Dp, modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .height(height)
            .background(ResColor(AppTheme.colors.color_background_skin()))
    )

}

/**
 * Draws a dashed line through the middle of a full-size canvas, across when horizontal and down
 * otherwise. Dashes are 8dp with 7dp gaps, so one period is 15dp and a 150dp width holds 10
 * periods. Phase 0 starts with a full dash at the edge.
 */
@Composable
private fun DashLine(
    isHorizontal: Boolean = true,
    color: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(0xFFBEBEC2),
    lineThickness: Float = 2f
) {
    val dashLen = 8.dp.toPx() // 小虚线长度
    val intervalLen = 7.dp.toPx() // 小虚线间隔

    val thickness = 1.dp.toPx() // 虚线粗细

    // The lengths are converted to pixels outside the Canvas block, so the draw lambda only uses
    // ready float values.
    Canvas(Modifier.fillMaxSize()) {
        val effect =
            PathEffect.dashPathEffect(floatArrayOf(dashLen, intervalLen), 0f)

        // The size guard skips drawing when the length along the line is 0, so an unsized canvas
        // draws nothing.
        if (isHorizontal && size.width > 0) {
            // Half the height centres the stroke vertically; for example, a 10px tall canvas puts
            // the line at y = 5.
            val center: Float = size.height / 2f
            drawLine(
                start = Offset(0f, center),
                end = Offset(size.width, center),
                strokeWidth = thickness, color = color, pathEffect = effect//线上下宽度
            )
        } else if (!isHorizontal && size.height > 0) {
            val center: Float = size.width / 2f
            drawLine(
                start = Offset(center, 0f),
                end = Offset(center, size.height),
                strokeWidth = thickness, color = color, pathEffect = effect
            )
        }
    }
}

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
                remember(event) { { event(ManageContract.Event.UpdateImageVoiceVideoFile(it, UpdateFileType.IMAGE)) } },
                remember(event) { { event(ManageContract.Event.UpdateImageVoiceVideoFile(it, UpdateFileType.FILE)) } },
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

// Header dialog content: pick from the album, take a photo, or cancel.
@Composable
private fun SetHeaderDialogContent(
    state: ManageContract.State,
    event: (ManageContract.Event) -> Unit,
    onImagePicked: (Uri) -> Unit,
    onFilePicked: (Uri) -> Unit,
    onCancel: () -> Unit
) {
    // context supplies the FileProvider authority, the cache directory and the temp directory
    // check.
    val context = LocalContext.current
    // This scope belongs to the dialog content, so leaving composition cancels pending work such
    // as creating the temp file before the camera starts.
    val coroutineScope = rememberCoroutineScope()

    val cameraRequester = rememberCameraPermissionRequester()

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? -> uri?.let(onImagePicked) }


    // Set to true when a camera tap has to request permission instead of opening the camera, and
    // cleared together with the temp file when a capture result arrives.
    var pendingTakePictureRequest by remember { mutableStateOf(false) }
    // The file the camera was told to write into. It is remembered so the result callback can find
    // it later and either deliver it or delete it.
    var pendingTempFile by remember { mutableStateOf<File?>(null) }

    // Make sure the temp directory exists and is usable
    LaunchedEffect(Unit) {
        MessageUtils.ensureTempDirectoryExistsAndAccessible(context)
    }

    // Result of taking a picture
    val takePictureLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ) { success ->
        coroutineScope.launch {
            // The file is read from state when the result arrives. A null here means no capture
            // was started from this content, and then nothing is delivered or deleted.
            val file = pendingTempFile
            // success alone is not enough; the file must also exist. It is delivered as a content
            // URI whose authority is the package name plus .fileprovider, which must match a
            // provider declared by the app that covers the cache directory.
            if (success && file != null && file.exists()) {
                onImagePicked(FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file))
            } else if (file != null) {
                // A failed or cancelled capture can leave an empty temp file. It is deleted on the
                // IO dispatcher so disk work stays off the main thread.
                withContext(Dispatchers.IO) { file.delete() }
            }
            // Both values are reset on every path, so a later result cannot pick up a stale file
            // or request flag.
            pendingTempFile = null
            pendingTakePictureRequest = false
        }
    }

    // The three 50dp rows and the 10dp top padding use 160dp of the 180dp sheet; dividers and
    // empty space fill the rest. The clip comes before the background, so the colour follows the
    // 20dp top corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(AppTheme.colors.color_background_skin().ResColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The album row starts the system content picker limited to images, and its result goes
        // through the launcher defined above.
        Box( modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .height(50.dp)
            .background(AppTheme.colors.color_background_skin().ResColor())
            .clickableAntiShake( onClick = {launcher.launch("image/*")}), contentAlignment = Alignment.Center,
        ){
            Text(text = "从相册选择", modifier = Modifier, color = AppTheme.colors.color_text_skin().ResColor(), fontSize = 16.sp, fontFamily = FontFamily.Default)
        }
        KHorizontalDivider()

        Box( modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(AppTheme.colors.color_background_skin().ResColor())
            .clickableAntiShake{
                // With permission granted, the temp file is created in the app cache on IO and
                // stored in pendingTempFile, then shared with the camera app as a content URI
                // rather than a raw path. Without permission this tap only starts the permission
                // request, and the camera is not opened.
                if (cameraRequester.isGranted()) {
                    coroutineScope.launch {
                        // Create the file the camera writes into
                        val tempFile = withContext(Dispatchers.IO) {
                            // createTempFile puts a unique part between the prefix and suffix, so
                            // repeated captures never collide on a name.
                            File.createTempFile("IMG_", ".jpg", context.cacheDir)
                        }
                        // The file is stored before the launch so that the result callback always
                        // finds the file it has to deliver or delete.
                        pendingTempFile = tempFile
                        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", tempFile)
                        takePictureLauncher.launch(uri)
                    }
                } else {
                    pendingTakePictureRequest = true
                    cameraRequester.request()
                }
            }, contentAlignment = Alignment.Center,
        ){
            Text(text = "拍一张", modifier = Modifier, color = AppTheme.colors.color_text_skin().ResColor(), fontSize = 16.sp, fontFamily = FontFamily.Default)
        }
        // The imported EDivider separates the cancel row from the two picking choices.
        EDivider()

        Box( modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(AppTheme.colors.color_background_skin().ResColor())
            .clickableAntiShake( onClick = {
                onCancel.invoke()
            }), contentAlignment = Alignment.Center,){
            // Cancel only calls onCancel, which SetHeaderDialog maps to OnSetHeaderDialogDismiss;
            // no temp file is touched here.
            Text(text = "取消", modifier = Modifier, color = AppTheme.colors.color_text_error_skin().ResColor(), fontSize = 16.sp, fontFamily = FontFamily.Default)
        }
        KHorizontalDivider()
    }
}

@Composable
private fun ScreenPreview() {
    // An empty flow and a no-op onEvent let the skeleton render from default State alone.
    ScreenSkeleton(state = ManageContract.State(), onEvent = {}, effectFlow = emptyFlow())
}

/**
 * Preview of the header dialog alone on the night secondary background, with an event callback
 * that ignores everything.
 */
@Preview(showSystemUi = false)
@Composable
private fun ScreenPreview2() {
    // A default State is enough here because the dialog content reads nothing from it that the
    // preview needs.
    val state = ManageContract.State()
    Box(
        modifier = Modifier.background(ResColor(AppTheme.colors.color_background_secondary50_night()))
    ) {
        SetHeaderDialog(state = state, { })
    }
}
