/*
 * Builds the chat screen. MessageScreen reads the route arguments and gets a MessageViewModel from
 * Koin. It starts loading the chat, then hands the current state, an event sink and the effect
 * flow to MessageScreenSkeleton. The skeleton keeps UI-only state in remember: input text, a local
 * @ list and scroll flags. It collects effects to drive the input bar and list scrolling, and
 * reports viewport and top-of-list events back. User actions travel up as MessageContract events,
 * and the view model answers with new state and further effects.
 */
package com.im.yxt.ui.screen.message

import android.media.AudioFormat
import android.media.AudioRecord
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.widget.KAsyncImageExts
import com.im.yxt.widget.dialog.InputDialog
import com.im.yxt.widget.dialog.NormalDialog
import com.im.yxt.widget.holdToSpeakRecording
import com.im.yxt.widget.input.InputUtils
import com.im.yxt.widget.input.MessageInputTextField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import unnamed.AudioPlayerManager
import unnamed.formatSecondsAsQuote
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * 聊天页：路由参数交给 MessageViewModel.initData，界面由标题栏、消息列表和底部输入栏组成。
 */
@Composable
fun MessageScreen(navHostController: NavHostController, navBackStackEntry: NavBackStackEntry) {
    // Decodes the typed route arguments from the back-stack entry's Bundle through the route
    // definition.
    val args = RouterConst.MainSite.RoutCompose.messageScreenRoute.args(navBackStackEntry.arguments)
    val viewModel: MessageViewModel = koinViewModel(parameters = MessageScreenViewModelParams)
    // Keyed on the destination, so initData runs once per opened chat.
    LaunchedEffect(navBackStackEntry.id) {
        viewModel.initData(
            args.peerId, args.chatType, args.chatName,
            args.serverMessageId, args.serverMessageSeq, args.searchMessageId
        )
    }
    // Every UI event is forwarded to setEvent; the skeleton never talks to the view model
    // directly.
    MessageScreenSkeleton(viewModel.viewState.value, { viewModel.setEvent(it) }, viewModel.effect)
}

/**
 * Lays out the app bar, the message list with its loading spinner, either the multi-select bar or
 * the input bar, and the dialogs. It also owns the list and input state that effects act on.
 */
@Composable
private fun MessageScreenSkeleton(
    state: MessageContract.State,
    event: (MessageContract.Event) -> Unit,
    effectFlow: Flow<MessageContract.Effect>,
) {
    val listState = rememberLazyListState()
    val inputFocusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The input text lives here, not in view-model state; effects write into it through
    // handleBottomBarEffect.
    val localInputWords = remember { mutableStateOf(TextFieldValue("")) }
    // Seeded from state.atList only at first composition; remember has no key, so later atList
    // changes do not reset it.
    val localAtList = remember { mutableStateOf(state.atList) }
    // Set from the effect handler and consumed by the LaunchedEffect below once rows exist.
    val pendingScrollToBottom = remember { mutableStateOf(false) }
    // lockTime, programmaticScrollGuard and hasInitialScrolled are shared with
    // handleManualBidirectionalEffect.
    val lockTime = remember { mutableStateOf(0L) }
    val programmaticScrollGuard = remember { mutableStateOf(false) }
    val hasInitialScrolled = remember { mutableStateOf(false) }
    // Long-lived coroutines and pointerInput(Unit) read this holder, so they always call the
    // latest event lambda rather than the one captured first.
    val rememberedEvent = rememberUpdatedState(event)
    // Derived state notifies readers only when isScrollInProgress flips, not on every scroll
    // frame.
    val isScrolling = remember { derivedStateOfScrolling(listState) }

    // Keyed on the flow instance, so the collector restarts only if a different flow is passed.
    LaunchedEffect(effectFlow) {
        effectFlow.collect { effect ->
            handleBottomBarEffect(
                effect, inputFocusRequester, keyboardController, focusManager,
                rememberedEvent.value, localInputWords, localAtList
            )
            // Each effect goes first to the bottom-bar handler and then to the scroll handler;
            // both see every effect.
            handleManualBidirectionalEffect(
                effect, state.messageList, listState, pendingScrollToBottom, lockTime,
                programmaticScrollGuard, hasInitialScrolled
            )
        }
    }
    // A pending scroll to the bottom runs once the list holds its rows.
    LaunchedEffect(pendingScrollToBottom.value, state.messageList.size) {
        // If the list is still empty the flag stays set, and the scroll runs on the next size
        // change. For example, the flag is set while the list is empty, then 20 rows arrive: the
        // list scrolls to index 19 and the flag is cleared.
        if (pendingScrollToBottom.value && state.messageList.isNotEmpty()) {
            listState.scrollToItem(state.messageList.lastIndex)
            pendingScrollToBottom.value = false
        }
    }
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the computed value changes, so ViewportChanged is sent on
        // transitions, not every frame.
        snapshotFlow { IsListAtBottomCheck(listState, state.messageList)() }
            .collect { event(MessageContract.Event.ViewportChanged(it)) }
    }
    LaunchedEffect(listState) {
        // LoadMoreUp fires only after the list has once shown index 0 past the top. Opening at
        // index 0 loads nothing; after scrolling so the first visible index is 15, returning to 0
        // sends LoadMoreUp. Repeated 0 values are not re-emitted.
        snapshotFlow { listState.firstVisibleItemIndex }.collect { first ->
            if (first == 0 && hasInitialScrolled.value) event(MessageContract.Event.LoadMoreUp)
            if (first > 0) hasInitialScrolled.value = true
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_skin()))
    ) {
        MessageScreenSkeletonAppBar(state, event)
        // weight(1f) makes the list take all height between the app bar and the bottom bar.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // Rebuilt when isMulMode changes: taps toggle selection in multi-select mode and open
            // the message otherwise.
            val onClick: (MessageBean) -> Unit = remember(state.isMulMode) {
                { msg ->
                    if (state.isMulMode) event(MessageContract.Event.OnMulModelItemCLickEvent(msg))
                    else event(MessageContract.Event.OnMessageClick(msg))
                }
            }
            // Records the long-pressed message id in state.longPressKey before sending the
            // long-press event.
            val onLongPress: (MessageBean, Offset) -> Unit = remember {
                { msg, _ ->
                    state.longPressKey.value = msg.messageId
                    event(MessageContract.Event.OnMessageLongPress(msg))
                }
            }
            // Built from the list data and callbacks; invoked per index from the LazyColumn below.
            val itemContent = MessageItemContent(
                state.messageList, state.selectedIds, state.myUserId, state.chatType, state.peerId,
                state.isMulMode, state.groupInfo, state.groupMembers, state.uploadProgress,
                state.shortCodeMap, onClick, onLongPress, isScrolling, rememberedEvent
            )
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        awaitEachGesture {
                            // requireUnconsumed = false makes every touch-down send OnListClick,
                            // even on a bubble that handles the tap. This handler does not consume
                            // the pointer, so scrolling and item clicks still work.
                            awaitFirstDown(requireUnconsumed = false)
                            rememberedEvent.value(MessageContract.Event.OnListClick)
                        }
                    },
            ) {
                // Keys and content types come from factories over the current list, so rows keep
                // their identity when the list changes.
                items(
                    count = state.messageList.size,
                    key = MessageItemKey(state.messageList),
                    contentType = MessageItemContentType(state.messageList),
                ) { index -> itemContent(this, index) }
            }
            if (state.isShowLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
        // The multi-select bar replaces the input bar; the two are never shown together.
        if (state.isMulMode) {
            MessageMulSelectBar(state, event)
        } else {
            MessageBottomBar(state, event, localInputWords, localAtList, inputFocusRequester)
        }
    }
    // Dialogs sit outside the Column and appear only when their state flags are set.
    MessageScreenDialogs(state, event)
}

private fun derivedStateOfScrolling(listState: androidx.compose.foundation.lazy.LazyListState) =
    androidx.compose.runtime.derivedStateOf { listState.isScrollInProgress }

/**
 * 标题：聊天名称，群聊时带上人数。
 */
@Composable
internal fun MessageScreenSkeletonTitle(
    state: MessageContract.State,
    event: (MessageContract.Event) -> Unit
) {
    // chatName and count are joined with no separator added here.
    Text(
        text = state.chatName + state.count,
        color = Color(AppTheme.colors.color_text_skin()),
        fontSize = 17.sp,
        maxLines = 1,
    )
}

/**
 * Forward is always offered; recall appears only when chatType equals the group chat type.
 */
@Composable
private fun MessageMulSelectBar(state: MessageContract.State, event: (MessageContract.Event) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = { event(MessageContract.Event.ForwardMulSelMessages) }) { Text("转发") }
        if (state.chatType == ChatsContract.ChatType.GROUP.type) {
            TextButton(onClick = { event(MessageContract.Event.GroupRecallMulSelMessages) }) { Text("撤回") }
        }
    }
}

/**
 * Input row with the voice/keyboard toggle, the text field or hold-to-speak button, emoji and
 * send/more buttons, and the optional emoji grid and more panel beneath it.
 */
@Composable
private fun MessageBottomBar(
    state: MessageContract.State,
    event: (MessageContract.Event) -> Unit,
    localInputWords: MutableState<TextFieldValue>,
    localAtList: MutableState<List<GroupMemberBean>>,
    inputFocusRequester: FocusRequester,
) {
    // Recomputed only when shortCodeMap changes.
    val emojiList = remember(state.shortCodeMap) { InputUtils.buildPuaEmojiList(state.shortCodeMap) }
    // Serializes the local text with emojiList and sends nothing when the result is blank. The @
    // list sent is state.atList followed by localAtList.
    val onSend = {
        val text = InputUtils.serializeMessage(localInputWords.value.text, emojiList)
        if (text.isNotBlank()) event(MessageContract.Event.SendMessage(text, state.atList + localAtList.value))
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label names the mode the tap switches to: "键盘" while voice input shows, "语音"
            // otherwise.
            TextButton(onClick = {
                event(if (state.isShowVoice) MessageContract.Event.ShowKeyBoard else MessageContract.Event.ShowVoiceInput)
            }) { Text(if (state.isShowVoice) "键盘" else "语音") }
            if (state.isShowVoice) {
                HoldToSpeakButton(event, Modifier.weight(1f))
            } else {
                // An @ counts as typed when the text grew by exactly one character and the
                // character before the cursor is '@'. For example, "hi" becoming "hi@" with the
                // cursor at 3 qualifies, but pasting "@x" grows the text by two and does not.
                // Local text is updated before InputWordsEvent, and ShowChooseAtMembers follows
                // it. Gaining focus sends ShowKeyBoard.
                MessageInputTextField(
                    modifier = Modifier.weight(1f).focusRequester(inputFocusRequester),
                    value = localInputWords.value,
                    onValueChange = { value ->
                        val typedAt = value.text.length == localInputWords.value.text.length + 1 &&
                            value.text.getOrNull(value.selection.start - 1) == '@'
                        localInputWords.value = value
                        event(MessageContract.Event.InputWordsEvent(value.text))
                        if (typedAt) event(MessageContract.Event.ShowChooseAtMembers)
                    },
                    onSend = onSend,
                    emojiList = emojiList,
                    onFocusChanged = { focused -> if (focused) event(MessageContract.Event.ShowKeyBoard) },
                )
            }
            TextButton(onClick = { event(MessageContract.Event.ShowEmojiAndStickerBar) }) { Text("表情") }
            // Non-blank text swaps the more button for a send button.
            if (localInputWords.value.text.isNotBlank()) {
                TextButton(onClick = onSend) { Text("发送") }
            } else {
                TextButton(onClick = { event(MessageContract.Event.SwitchShowBottomMoreBar) }) { Text("更多") }
            }
        }
        if (state.isShowEmojiAndStickerBar) {
            // Name lookup used when inserting an emoji; rebuilt only when emojiList changes.
            val emojiNameMap = remember(emojiList) { emojiList.associateBy { it.name } }
            // Null emojis are ignored. The insert action gets the current text value and a setter
            // that replaces it.
            val cell = EmojiGridItemContent(state.emojis) { emoji ->
                emoji?.let { EmojiInsertAction(emojiNameMap, { localInputWords.value = it }, localInputWords.value)(it) }
            }
            // Fixed 8 columns in a 220 dp tall grid.
            LazyVerticalGrid(columns = GridCells.Fixed(8), modifier = Modifier.fillMaxWidth().height(220.dp)) {
                items(state.emojis.size) { index -> cell(this, index) }
            }
        }
        if (state.isShowBottomMoreBar) MessageMoreBar(event)
    }
}

/**
 * 更多面板：相册、视频、文件、拍照、名片、收藏。
 */
@Composable
private fun MessageMoreBar(event: (MessageContract.Event) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The temp file and request flag are shared between openCamera and the TakePicture result
    // callback.
    val pendingTempFile = remember { mutableStateOf<File?>(null) }
    val pendingTakePictureRequest = remember { mutableStateOf(false) }
    // GetContent yields null when the user cancels, so nothing is sent; otherwise the uri goes out
    // tagged with the given type.
    fun picker(type: UpdateFileType) = { uri: Uri? ->
        if (uri != null) event(MessageContract.Event.UpdateImageVoiceVideoFile(uri, type))
    }
    // The three GetContent launchers differ only in the upload type; the MIME filter is chosen at
    // launch time.
    val image = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), picker(UpdateFileType.IMAGE))
    val video = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), picker(UpdateFileType.VIDEO))
    val file = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), picker(UpdateFileType.FILE))
    // TakePicture reports only success, so onTakePictureResult combines it with the pending temp
    // file and forwards an image through the same picker path.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        scope.launch {
            onTakePictureResult(context, success, pendingTempFile, picker(UpdateFileType.IMAGE), pendingTakePictureRequest)
        }
    }
    Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
        TextButton(onClick = { image.launch("image/*") }) { Text("相册") }
        TextButton(onClick = { video.launch("video/*") }) { Text("视频") }
        TextButton(onClick = { file.launch("*/*") }) { Text("文件") }
        // The request flag is raised before opening the camera in a coroutine.
        TextButton(onClick = {
            pendingTakePictureRequest.value = true
            scope.launch { openCamera(context, camera, scope, pendingTempFile) }
        }) { Text("拍照") }
        TextButton(onClick = { event(MessageContract.Event.GotoShareBusinessCard) }) { Text("名片") }
        TextButton(onClick = { event(MessageContract.Event.GotoCollect) }) { Text("收藏") }
    }
}

/**
 * 按住说话：长按录音，松手发送，上滑取消（手势见 widget/HoldToSpeakGesture）。
 */
@Composable
private fun HoldToSpeakButton(event: (MessageContract.Event) -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    // An 80 dp threshold converted to pixels for the current density, checked against downY to
    // enter cancel mode.
    val cancelThresholdPx = with(LocalDensity.current) { 80.dp.toPx() }
    val recording = remember { mutableStateOf(false) }
    val cancelMode = remember { mutableStateOf(false) }
    // pointerInput(Unit) never restarts, so sends go through this updated reference.
    val currentEvent by rememberUpdatedState(event)
    Box(
        modifier = modifier
            .height(40.dp)
            .background(Color(AppTheme.colors.color_layer_skin()))
            .pointerInput(Unit) {
                // Audio is recorded as 16 kHz mono 16-bit PCM.
                val sampleRate = 16000
                val channel = AudioFormat.CHANNEL_IN_MONO
                val format = AudioFormat.ENCODING_PCM_16BIT
                // Each loop pass handles one press: it waits for a finger down, records its y, and
                // hands the gesture to holdToSpeakRecording.
                while (true) {
                    val downY = awaitPointerEventScope { awaitFirstDown().position.y }
                    // UpdateVoice is sent only when a file comes back. getMinBufferSize returns a
                    // negative code on failure, and coerceAtLeast raises that, or any smaller size
                    // such as 1280, to 2048.
                    holdToSpeakRecording(
                        this, Ref.BooleanRef(),
                        { file, duration, _ ->
                            if (file != null) currentEvent(MessageContract.Event.UpdateVoice(file, UpdateFileType.VOICE, duration))
                        },
                        { HoldToSpeakTapAction() }, AtomicBoolean(false), { recording.value = it },
                        { cancelMode.value = it }, 300L, context, sampleRate, channel, format,
                        AudioRecord.getMinBufferSize(sampleRate, channel, format).coerceAtLeast(2048), {},
                        mutableStateOf(null), mutableStateOf(null), mutableStateOf(0L), mutableStateOf(null),
                        mutableStateOf(false), mutableStateOf(null), mutableStateOf(false),
                        downY, cancelThresholdPx, cancelMode
                    )
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = when {
                cancelMode.value -> "松开手指，取消发送"
                recording.value -> "松开 发送"
                else -> "按住 说话"
            },
            color = Color(AppTheme.colors.color_text_skin()),
        )
    }
}

@Composable
private fun MessageScreenDialogs(state: MessageContract.State, event: (MessageContract.Event) -> Unit) {
    if (state.isShowDialogAgreeInvite) {
        // The group name falls back to empty text.
        NormalDialog(
            title = "提示", content = "是否加入群聊 ${state.agreeInviteMsg.joinGroupExJson.groupName.orEmpty()}？",
            onConfirm = remember(event) { ConfirmAgreeInviteAction(event) },
            onDismiss = remember(event) { DismissAgreeInviteDialogAction(event) },
            onCancel = remember(event) { DismissAgreeInviteAction(event) },
        )
    }
    if (state.isShowDialogApplyFriend) {
        // The hint prefixes the user's display name, and input is capped at 50 characters; dismiss
        // and cancel share one action.
        InputDialog(
            title = "申请添加好友", hint = "我是" + DataCenter.myUserInfo?.displayName.orEmpty(), maxLength = 50,
            onConfirm = remember(event) { ApplyFriendAction(event) },
            onDismiss = remember(event) { DismissApplyFriendAction(event) },
            onCancel = remember(event) { DismissApplyFriendAction(event) },
        )
    }
    if (state.isShowDialogGroupRecall) {
        // The prompt shows how many messages are in groupRecallMsgList.
        NormalDialog(
            title = "提示", content = "是否撤回选中的 ${state.groupRecallMsgList.size} 条消息？",
            onConfirm = remember(event) { ConfirmGroupRecallAction(event) },
            onDismiss = remember(event) { DismissGroupRecallDialogAction(event) },
            onCancel = remember(event) { DismissGroupRecallAction(event) },
        )
    }
}

/**
 * 单条消息：提示类居中显示，其余按发送方放进左右气泡；长按弹出操作菜单。
 */
@Composable
internal fun MessageItem(
    isScrolling: Boolean,
    message: MessageBean,
    senderAvatar: String,
    myUserId: Long,
    chatType: Int,
    peerId: Long,
    mulChoice: Boolean,
    isSelected: Boolean,
    groupInfo: GroupBean,
    groupMember: List<GroupMemberBean>,
    uploadProgress: SnapshotStateMap<Long, Int>,
    shortCodeMap: Map<String, Int>,
    event: (MessageContract.Event) -> Unit,
    onClick: (MessageBean) -> Unit,
    onLongPress: (MessageBean, Offset) -> Unit,
) {
    // Tip and time rows render as small centered text and return early, so they get no bubble,
    // avatar or menu.
    if (MsgType.isTip(message.messageType) || message.messageType == MsgType.TIP_TIME) {
        // 非好友发送失败的提示：点击发起好友申请
        val notFriend = message.messageType == MsgType.SEND_NOT_FRIEND
        Text(
            text = when {
                notFriend -> message.content + "发送好友验证"
                // a recalled row keeps its content: the tip names only who recalled it
                message.messageType == MsgType.REVOKE -> message.senderName + MsgType.labelOf(MsgType.REVOKE)
                else -> message.content
            },
            modifier = Modifier.fillMaxWidth()
                .then(if (notFriend) Modifier.clickable { event(MessageContract.Event.ShowDialogApplyFriend) } else Modifier)
                .padding(8.dp),
            textAlign = TextAlign.Center,
            fontSize = 12.sp,
            color = Color(AppTheme.colors.color_text_weak_skin()),
        )
        return
    }
    val context = LocalContext.current
    val menu = remember { mutableStateOf(false) }
    // Decides alignment, which side the avatar sits on, the resend button and which recall option
    // the menu offers.
    val mine = message.senderId == myUserId
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .then(if (isSelected) Modifier.background(Color(AppTheme.colors.color_layer_skin())) else Modifier),
        horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Resend is offered only on the user's own failed messages.
        if (mine && message.status == MsgStatus.FAILED) {
            TextButton(onClick = { event(MessageContract.Event.FailedReSend(message)) }) { Text("!") }
        }
        // Other senders' avatars go before the bubble; the user's own avatar goes after it.
        if (!mine) {
            KAsyncImageExts(senderAvatar, Modifier.size(42.dp), AppTheme.mipmap.avatar_default_skin())
        }
        Box {
            // The menu opens only outside multi-select mode, but onLongPress is still called
            // either way.
            Bubble(maxBubbleWidth = 260.dp, item = message, myUserId = myUserId) { item ->
                val clickable = rememberMessageClickableModifier(
                    onClick = {
                        if (!mulChoice && item.messageType == MsgType.VOICE) {
                            // Voice plays only outside multi-select mode; the tap is forwarded to
                            // onClick in both cases.
                            AudioPlayerManager.play(context, ContentBean.toFileBean(item.content).getRealUrl(), item.messageId)
                        }
                        onClick(item)
                    },
                    onLongClickGlobal = { offset ->
                        if (!mulChoice) menu.value = true
                        onLongPress(item, offset)
                    },
                )
                Box(modifier = clickable.padding(10.dp)) { MessageItemBody(item, uploadProgress, shortCodeMap) }
            }
            DropdownMenu(expanded = menu.value, onDismissRequest = { menu.value = false }) {
                // Closes the menu before dispatching the chosen event.
                val action = { e: MessageContract.Event -> menu.value = false; event(e) }
                // Copy is offered only for text messages.
                if (message.messageType == MsgType.TEXT) {
                    DropdownMenuItem(text = { Text("复制") }, onClick = { action(MessageContract.Event.CopyMessage(message)) })
                }
                DropdownMenuItem(text = { Text("转发") }, onClick = { action(MessageContract.Event.ForwardMessage(message)) })
                DropdownMenuItem(text = { Text("收藏") }, onClick = { action(MessageContract.Event.CollectMessage(message)) })
                // Own messages get RecallMessage and others' group messages get
                // GroupMsgRecallMessage; others' messages outside group chats get no recall item.
                if (mine) {
                    DropdownMenuItem(text = { Text("撤回") }, onClick = { action(MessageContract.Event.RecallMessage(message)) })
                } else if (chatType == ChatsContract.ChatType.GROUP.type) {
                    DropdownMenuItem(text = { Text("撤回") }, onClick = { action(MessageContract.Event.GroupMsgRecallMessage(message)) })
                }
                DropdownMenuItem(text = { Text("删除") }, onClick = { action(MessageContract.Event.DeleteMessage(message)) })
                DropdownMenuItem(text = { Text("多选") }, onClick = { action(MessageContract.Event.MulSelectMessage(message)) })
            }
        }
        if (mine) {
            KAsyncImageExts(senderAvatar, Modifier.size(42.dp), AppTheme.mipmap.avatar_default_skin())
        }
    }
}

@Composable
private fun MessageItemBody(item: MessageBean, uploadProgress: SnapshotStateMap<Long, Int>, shortCodeMap: Map<String, Int>) {
    val textColor = Color(AppTheme.colors.color_text_skin())
    when (item.messageType) {
        // The image source falls back from a non-empty thumbUrl to originUrl, then localPath, then
        // an empty string.
        MsgType.IMAGE, MsgType.VIDEO -> {
            val image = ContentBean.toImageBean(item.content)
            Column {
                KAsyncImageExts(
                    image.thumbUrl?.takeIf { it.isNotEmpty() } ?: image.originUrl ?: image.localPath ?: "",
                    Modifier.size(120.dp), AppTheme.mipmap.icon_message_file_default_skin()
                )
                // Upload percent shows only while uploadProgress holds an entry for this message's
                // nonce.
                uploadProgress[item.nonce]?.let { Text("$it%", color = textColor, fontSize = 12.sp) }
            }
        }
        MsgType.FILE -> {
            val file = ContentBean.toFileBean(item.content)
            Column {
                Text(file.name.orEmpty(), color = textColor)
                Text(file.getFriendlySize(), color = textColor, fontSize = 12.sp)
                uploadProgress[item.nonce]?.let { Text("$it%", color = textColor, fontSize = 12.sp) }
            }
        }
        MsgType.VOICE -> {
            val file = ContentBean.toFileBean(item.content)
            // The play marker appears only when this message is the one AudioPlayerManager is
            // playing and playback is active.
            val playing = AudioPlayerManager.currentPlayingMessageId == item.messageId && AudioPlayerManager.isPlaying
            Text((if (playing) "▶ " else "") + formatSecondsAsQuote(file.duration), color = textColor)
        }
        MsgType.SHARE_BUSINESS_CARD -> {
            Text("[名片] " + ContentBean.toFriendBean(item.content).displayName, color = textColor)
        }
        MsgType.TIP_JOIN_GROUP -> Text("[群聊邀请] " + item.joinGroupExJson.groupName.orEmpty(), color = textColor)
        else -> {
            // Parsing reruns only when the content or the shortcode map changes.
            val (text, inline) = remember(item.content, shortCodeMap) {
                parseShortcodeToAnnotated(item.content, shortCodeMap, 20.sp)
            }
            Text(text, inlineContent = inline, color = textColor, fontSize = 16.sp)
        }
    }
}
