/*
 * Connects the chat list UI to ChatsViewModel: the entry composable obtains the view model through
 * Koin, starts its data once and sends a refresh event on each resume. ChatsScreenSkeleton renders
 * only from a State, an event callback and an optional effect flow, which is why the previews can
 * drive it with fixed state and no view model. Popup visibility and anchors live in remembered
 * local state, every user action leaves as a ChatsContract.Event, and navigation happens only when
 * the view model emits GotoMessageEffect.
 */
package com.im.yxt.ui.screen.main.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.toLongSF
import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.main.BottomBarScrimState
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.widget.dialog.CoordinateBasedPopup
import com.im.yxt.widget.dialog.CoordinateBasedPopupTop
import com.im.yxt.widget.dialog.NormalBottomDialog
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

/**
 * 消息 tab：会话列表。
 */
@Composable
fun ChatsScreen(navHostController: NavHostController) {
    val viewModel: ChatsViewModel = koinViewModel(parameters = ChatsScreenViewModelParams)
    // The constant key runs this once per entry into composition, and initData itself returns
    // early after its first run, so coming back does not reload.
    LaunchedEffect("ChatsScreen") { viewModel.initData() }
    // 页面 resume 时刷新
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets a fresh observer.
    DisposableEffect(lifecycleOwner) {
        // Resume events that arrive before initData has run are ignored by the view model.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.setEvent(ChatsContract.Event.RefreshOnResume)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // DisposableEffect must end with a DisposableEffectResult, which this call supplies.
        ChatsScreenDisposableEffect(lifecycleOwner, observer)
    }
    ChatsScreenSkeleton(viewModel.viewState.value, viewModel::setEvent, viewModel.effect)
}

@Composable
private fun ChatsScreenSkeleton(
    state: ChatsContract.State,
    onEvent: (ChatsContract.Event) -> Unit,
    effect: Flow<ChatsContract.Effect>?,
) {
    // Keyed on the flow instance; a null flow, as in the previews, collects nothing.
    LaunchedEffect(effect) {
        effect?.collect {
            // Only GotoMessageEffect is acted on; any other effect is consumed and dropped.
            if (it is ChatsContract.Effect.GotoMessageEffect) {
                val chat = it.chatBean
                // 系统消息会话进系统通知列表，其他进聊天页
                if (chat.chatType == ChatsContract.ChatType.SYSTEM.type) MainJumpUtils.gotoSysScreen(0)
                else MainJumpUtils.gotoMessageScreen(chat.peerIdLong, chat.chatType, chat.displayName, chat.messageId.toLongSF(), chat.seq)
            }
        }
    }
    // The anchor is the rectangle reported by the top bar's plus button; its bottom-right corner
    // places the popup.
    val isTopPopupVisible = remember { mutableStateOf(false) }
    val topPopupAnchor = remember { mutableStateOf(Rect.Zero) }
    // longPressChat also decides whether the long-press popup is composed at all.
    val isLongPressPopupVisible = remember { mutableStateOf(false) }
    val longPressPosition = remember { mutableStateOf(Offset.Zero) }
    val longPressChat = remember { mutableStateOf<ChatBean?>(null) }
    val hideTopPopup = ChatsScreenHideTopPopupAction(isTopPopupVisible)
    val hideLongPressPopup = ChatsScreenHideLongPressPopupAction(isLongPressPopupVisible)

    Box(modifier = Modifier.fillMaxSize().background(AppTheme.colors.color_background_skin().Color())) {
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
            // Opening the top popup stores the anchor before showing it and raises the bottom-bar
            // scrim.
            ChatTopBar(
                onClear = { onEvent(ChatsContract.Event.OneKeyRead) },
                onShowPop = {
                    topPopupAnchor.value = it
                    isTopPopupVisible.value = true
                    BottomBarScrimState.show()
                },
            )
            val chats = state.chatList
            // A long press saves the chat and its window position for the popup, then sends
            // LongPressSel so the row is highlighted through isSel.
            val itemContent = ChatListItemContent(chats, state.shortCodeMap, { onEvent(ChatsContract.Event.ChatClickEvent(it)) }) { chat, position ->
                longPressChat.value = chat
                longPressPosition.value = position
                isLongPressPopupVisible.value = true
                onEvent(ChatsContract.Event.LongPressSel(chat))
            }
            LazyColumn(modifier = Modifier.weight(1f)) {
                // Rows are keyed through ChatListKeySelector instead of by position, so when
                // pinning or a new message reorders the list, remembered row state moves with its
                // chat.
                items(
                    count = chats.size,
                    key = ChatListItemKeyLookup(ChatListKeySelector, chats),
                    contentType = ChatListContentTypeLookup(chats),
                ) { index -> with(itemContent) { invoke(index) } }
            }
        }

        // 右上角 + ：发起群聊 / 添加朋友 / 扫一扫
        CoordinateBasedPopupTop(
            x = topPopupAnchor.value.right.toInt(),
            y = topPopupAnchor.value.bottom.toInt(),
            isVisible = isTopPopupVisible.value,
            onDismiss = hideTopPopup,
        ) {
            // Popup coordinates are truncated to whole pixels; e.g. a right edge of 1079.6 becomes
            // 1079.
            PopupMenu(
                listOf(
                    Triple(AppTheme.mipmap.icon_chat_pop_create_group_skin(), "发起群聊", ChatsContract.Event.ShowCreateGroupDialog),
                    Triple(AppTheme.mipmap.icon_chat_pop_add_friend_skin(), "添加朋友", ChatsContract.Event.GotoAddFriend),
                    Triple(AppTheme.mipmap.icon_chat_pop_scan_skin(), "扫一扫", ChatsContract.Event.ScanQr),
                )
            ) {
                // The popup is hidden before the event is sent, so it is already closing when the
                // action navigates or opens the dialog.
                hideTopPopup()
                onEvent(it)
            }
        }

        // 长按会话：置顶 / 隐藏 / 删除
        longPressChat.value?.let { chat ->
            CoordinateBasedPopup(
                x = longPressPosition.value.x.toInt(),
                y = longPressPosition.value.y.toInt(),
                isVisible = isLongPressPopupVisible.value,
                onDismiss = {
                    hideLongPressPopup()
                    onEvent(ChatsContract.Event.LongPressDismiss(chat))
                },
            ) {
                // The pin label follows the chat's top flag as it was at long press; null counts
                // as not pinned.
                PopupMenu(
                    listOf(
                        Triple(null, if (chat.top == true) "取消置顶" else "置顶", ChatsContract.Event.PinEvent(chat)),
                        Triple(null, "隐藏会话", ChatsContract.Event.HideEvent(chat)),
                        Triple(null, "删除会话", ChatsContract.Event.DelEvent(chat)),
                    )
                ) {
                    // A pick clears the row highlight just as a dismiss does, and only then sends
                    // the chosen action.
                    hideLongPressPopup()
                    onEvent(ChatsContract.Event.LongPressDismiss(chat))
                    onEvent(it)
                }
            }
        }

        // The dialog's own button texts are empty; cancelling inside the content and dismissing
        // the dialog both go through ChatsScreenDismissCreateGroupAction.
        if (state.isShowCreateGroupDialog) {
            NormalBottomDialog(
                isTopCorner = true,
                content = {
                    CreateGroupBottomDialogContent(
                        onCancel = ChatsScreenDismissCreateGroupAction(onEvent),
                        onConfirm = ChatsScreenCreateGroupConfirmAction(onEvent),
                    )
                },
                negativeButtonText = "",
                positiveButtonText = "",
                onConfirm = ChatsScreenSkeletonNoOpFirst,
                onCancel = ChatsScreenSkeletonNoOpSecond,
                onDismiss = ChatsScreenDismissCreateGroupAction(onEvent),
            )
        }
    }
}

/**
 * Each Triple is an icon resource, a label and the event sent on click; a null icon gives a
 * text-only row, as in the long-press menu.
 */
@Composable
private fun PopupMenu(items: List<Triple<Int?, String, ChatsContract.Event>>, onClick: (ChatsContract.Event) -> Unit) {
    Column(
        modifier = Modifier
            .width(140.dp)
            .background(AppTheme.colors.color_layer_popup_skin().Color(), RoundedCornerShape(8.dp))
            .padding(vertical = 4.dp)
    ) {
        items.forEach { (icon, text, event) ->
            Row(
                modifier = Modifier
                    .clickableAntiShake { onClick(event) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (icon != null) {
                    Image(painter = icon.Painter(), contentDescription = text, modifier = Modifier.padding(end = 10.dp).size(18.dp))
                }
                Text(text = text, color = AppTheme.colors.color_text_skin().Color(), fontSize = 15.sp)
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // Rows are added to chatList in place, so State's chatList is a mutable list.
    val state = ChatsContract.State().apply {
        chatList.add(ChatBean(chatKey = "1", chatType = 1, friendId = "2", nickname = "张三", content = "你好", sendTime = 0L, num = 3))
        chatList.add(ChatBean(chatKey = "5", chatType = 5, content = "系统通知"))
    }
    ChatsScreenSkeleton(state, ChatsPreviewEventHandler, null)
}

@Preview
@Composable
private fun Preview2() {
    // Shows the create-group dialog over an empty list.
    ChatsScreenSkeleton(ChatsContract.State(isShowCreateGroupDialog = true), ChatsPreview2EventHandler, null)
}
