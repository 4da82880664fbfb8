/*
 * Builds the QR-scan page: it pulls a type from the navigation arguments, starts the Koin-provided
 * ScanViewModel with it, and renders the camera scanner under a themed title bar. Each decoded QR
 * string goes to the view model as an ApplyAddFriend event. While the state's
 * isShowApplyGroupDialog flag is set, the scanner is taken out of composition and a bottom dialog
 * shows the group's avatar, name, member count and owner. Every user action, such as dismissing,
 * opening the owner's profile or confirming the join request, goes back as a ScanContract.Event.
 * The screen reacts only to the State passed down, so the view model owns all of it.
 */
package com.im.yxt.ui.screen.message.qr.scan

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.hjq.toast.Toaster
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupNoticeBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.ui.screen.main.friend.KoinUserParams
import com.im.yxt.ui.screen.message.qr.QRUtils
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.dialog.NormalBottomDialog
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

@Composable
fun ScanScreen(
    controller: NavHostController?,
    navBackStackEntry: NavBackStackEntry,
) {
    // The route helper parses the back-stack entry's arguments bundle, and only its type field is
    // used, as the argument to initData.
    val type = RouterConst.MainSite.RoutCompose.scanScreenRoute.args(
        navBackStackEntry.arguments
    ).type
    val viewModel: ScanViewModel = koinViewModel(parameters = KoinUserParams)
    // The key is a constant, so initData runs once when ScanScreen enters composition, not on each
    // recomposition caused by new view state.
    LaunchedEffect("ScanScreen") {
        viewModel.initData(type)
    }
    // The current state is read here on every recomposition and passed down whole, so all children
    // render from this one snapshot.
    val state = viewModel.viewState.value
    ScanScreenSkeleton(
        state = state,
        onEvent = viewModel::setEvent,
        effectFlow = viewModel.effect
    )

}

/**
 * 骨架屏
 */
@Composable
private fun ScanScreenSkeleton(
    state: ScanContract.State,
    onEvent: (ScanContract.Event) -> Unit,
    effectFlow: Flow<ScanContract.Effect>?,
) {
    val context = LocalContext.current
    // Cancelling the toaster on dispose keeps a toast raised on this screen, such as the
    // 255-character warning, from staying on screen after the user leaves.
    DisposableEffect(Unit) {
        onDispose {
            Toaster.cancel()
        }
    }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        KBackground(backgroundColor = AppTheme.colors.color_background_skin().Color()) {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                KTitleBarPage(
                    topAppBar = lambda2,
                    backgroundColor = AppTheme.colors.color_background_skin().Color()
                ) {
                    QRScreenContent(
                        state = state,
                        onEvent = onEvent,
                        effectFlow = effectFlow
                    )
                }

            }
        }
        // The dialog is drawn after the page in the same Box, so it sits above the scanner. The
        // same flag turns the scanner off in QRScreenContent, so scanning and the dialog are never
        // active together.
        if (state.isShowApplyGroupDialog) {
            // The dialog's own buttons get empty texts and no-op handlers because the content
            // draws its own confirm button. Closing from outside the content is routed through
            // onDismiss, so the view model clears isShowApplyGroupDialog.
            NormalBottomDialog(
                isTopCorner = true,
                content = {
                    ApplyGroupBottomDialogContent(
                        state = state,
                        onEvent = onEvent,
                        onCancel = {
                            onEvent(ScanContract.Event.OnDismissApplyGroupDialog)
                        },
                        onConfirm = {
                            onEvent(ScanContract.Event.OnApplyGroupConfirm(remark = it))
                        }
                    )
                },
                negativeButtonText = "",
                positiveButtonText = "",
                autoCloseOnConfirm = true,
                onCancel = {},
                onConfirm = {},
                onDismiss = {
                    onEvent(ScanContract.Event.OnDismissApplyGroupDialog)
                }
            )
        }
    }

}

/**
 * Renders the join-group sheet at a fixed 337dp height with 20dp rounded top corners. It shows a
 * group card, then a full-width confirm button that hands the entered remark to onConfirm.
 */
@Composable
private fun ApplyGroupBottomDialogContent(
    state: ScanContract.State,
    onEvent: (ScanContract.Event) -> Unit,
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit

) {
    // Holds the remark passed to onConfirm. remember has no key, and this content is composed only
    // while the dialog flag is set, so each time the dialog opens it starts as an empty string.
    val contentList: MutableState<String> = remember() {
        mutableStateOf("")
    }
    // Holds the text whose length is checked before confirming, and it is reset to empty on each
    // opening like contentList.
    val descriptionContent: MutableState<String> = remember() {
        mutableStateOf("")
    }
    val controller = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier.fillMaxWidth().height(337.dp).clip(
            RoundedCornerShape(
                topStart = 20.dp,
                topEnd = 20.dp
            )
        ).background(AppTheme.colors.color_background_secondary100_skin().Color()).padding(
            start = 20.dp, end = 20.dp, top = 26.dp, bottom = 10.dp
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().background(
                AppTheme.colors.color_background_skin().Color(), shape = RoundedCornerShape(12.dp)
            ), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            KAsyncCycleImage(
                imgUrl = state.groupInfo.avatar ?: "",
                placeHolder = GetAvatarByChatTypeRes(
                    ChatsContract.ChatType.GROUP.type
                ),
                modifier = Modifier.padding(top = 22.dp).size(73.dp),
                contentScale = ContentScale.FillWidth
            )
            // Shows the trimmed display name followed by the member count in parentheses. A name
            // "Dev " with 42 members renders as "Dev(42)", cut with an ellipsis if it overflows
            // one line.
            Text(
                text = "${state.groupInfo.displayName.trim()}(${state.groupInfo.memberCount})",
                modifier = Modifier.padding(top = 13.dp, bottom = 20.dp),
                color = AppTheme.colors.color_text_skin().Color(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Box(
                modifier = Modifier.padding(horizontal = 15.dp)
            ) {
                HorizontalDivider(
                    thickness = 1.dp, color = AppTheme.colors.color_border_divide_skin()
                        .colorResourceSafe()
                )
            }
            // The whole owner row is one tap target, and clickableAntiShake is used so a quick
            // double tap is not sent twice as profile navigation.
            Row(
                modifier = Modifier.padding(
                    start = 15.dp, end = 15.dp, top = 20.dp, bottom = 15.dp
                ).fillMaxWidth().height(30.dp).clickableAntiShake {
                    // ownerId is turned into a String through a template, because the event's
                    // ownerId takes a String.
                    onEvent(ScanContract.Event.GotoPersonalInfo(ownerId = "${state.groupInfo.ownerId}"))

                }, verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "群主",
                    modifier = Modifier,
                    color = AppTheme.colors.color_text_skin().Color(),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The weighted spacer takes all free width, pushing the avatar, owner name and
                // arrow to the row's right edge.
                Spacer(modifier = Modifier.weight(1f))
                // The owner's avatar is found by matching ownerId among the managers list. When
                // managers is null or no entry matches, an empty URL is passed, and the group
                // placeholder is supplied.
                KAsyncCycleImage(
                    imgUrl = state.groupInfo.managers?.find { it.userId == state.groupInfo.ownerId }?.avatar ?: "",
                    placeHolder = GetAvatarByChatTypeRes(
                        ChatsContract.ChatType.GROUP.type
                    ),
                    modifier = Modifier.padding(start = 8.dp).size(24.dp),
                    contentScale = ContentScale.FillWidth
                )
                Text(
                    modifier = Modifier.padding(
                        start = 5.dp, end = 5.dp
                    ),
                    text = state.groupInfo.ownerName ?: "",
                    color = AppTheme.colors.color_text_skin().Color(),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Image(
                    painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(),
                    contentDescription = "arrow",
                    modifier = Modifier.size(14.dp)
                )
            }
        }
        Row(
            modifier = Modifier.padding(
                top = 27.dp
            ).fillMaxWidth().height(46.dp), verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.weight(1F).fillMaxHeight().background(
                    AppTheme.colors.color_text_primary_skin().Color(), RoundedCornerShape(8.dp)
                ).clickableAntiShake {
                    // The limit is inclusive: 255 characters pass, while 256 show a toast and
                    // return without calling onConfirm.
                    if (descriptionContent.value.length > 255) {
                        Toaster.show("请输入群简介内容长度在255个字以内")
                        return@clickableAntiShake
                    }
                    onConfirm(contentList.value)
                }, contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "申请加入群聊",
                    modifier = Modifier.wrapContentHeight(),
                    color = AppTheme.colors.color_text_inverse_skin().Color(),
                    fontSize = 16.sp
                )
            }
        }

    }
}

/**
 * Fills the page with the scanner and maps each scan result directly to an ApplyAddFriend event
 * carrying the raw decoded string.
 */
@Composable
internal fun QRScreenContent(
    state: ScanContract.State,
    onEvent: (ScanContract.Event) -> Unit,
    effectFlow: Flow<ScanContract.Effect>?,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()


    Column(
        modifier = Modifier.fillMaxSize()
            .background(AppTheme.colors.color_background_secondary100_skin().Color()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.padding(top = 0.dp), contentAlignment = Alignment.Center) {
            // Scanning pauses whenever the join dialog is showing and resumes when the flag is
            // cleared.
            QrScanScreen(
                isActive = !state.isShowApplyGroupDialog,
                onResult = {
                    onEvent(ScanContract.Event.ApplyAddFriend(qrCodeBeanJson = it))
                }
            )
        }

    }
}

/**
 * Delivers at most one result per active period. After a scan it removes QrScanner from
 * composition until isActive goes false and then true again.
 */
@Composable
fun QrScanScreen(
    isActive: Boolean = true,
    onResult: (String) -> Unit
) {
    // 最近一次扫描结果，非空时停止扫描
    val lastResult = remember() { mutableStateOf<String?>(null) }

    // 初始化或状态恢复时重置结果
    LaunchedEffect(isActive) {
        // The effect reruns only when isActive changes. If a result arrives but the event never
        // toggles isActive, lastResult stays set and the scanner stays removed.
        if (isActive) lastResult.value = null
    }
    // On reactivation, the first composition still sees the old result and returns here. The
    // effect then clears it, and the next recomposition brings QrScanner back.
    if (!isActive || lastResult.value != null) return
    // 扫描器配置
    QrScanner(onResult = {
        lastResult.value = it
        onResult(it)
    })
}

@Composable
@Preview
private fun QRScreenPreview() {
    // Previews the full page with a state whose qrBitmap is generated from "0" at size 300, and
    // with no effect flow.
    ScanScreenSkeleton(
        state = ScanContract.State(
            qrBitmap = QRUtils.generateQRCodeBitmap("0", 300)
        ),
        onEvent = {

        },
        effectFlow = null
    )

}

/**
 * Renders the dialog content alone, with no-op callbacks, so the group card and owner row can be
 * checked without a view model.
 */
@Composable
@Preview
private fun Preview3() {
    // Sample group data for the dialog preview, with a long description.
    ApplyGroupBottomDialogContent(
        state = ScanContract.State(
            groupInfo = GroupBean(
                id = 10086L,
                name = "YXT 技术交流群",
                description = "Android / Kotlin / IM 协议技术交流Android / Kotlin / IM 协议技术交流Android / Kotlin / IM 协议技术交流",
                memberCount = 42,
                ownerName = "Alice",
                groupNoticeId = 256,
                createTime = "2025-08-01 10:00:00",
                avatar = "https://example.com/group/avatar.png",
                avatarThumb = "https://example.com/group/avatar_thumb.png",
                groupNotice = GroupNoticeBean(
                    content = "本周五 18:00 发布新版本，请关注测试群。"
                ),
                showNickName = "显示群昵称",
                remarkNickName = "我的群昵称",
                showGroupName = "显示群名称",
                remarkGroupName = "我的技术群（备注）",
                memberUserId = 42L
            )
        ), onEvent = {}, onCancel = {}, onConfirm = {}
    )
}
