/*
 * Drives one chat screen. initData runs once per instance: it records the conversation, marks it
 * active, clears its notifications and loads local and remote user, group or friend data. It also
 * loads a first page of messages around a search anchor or the latest local page, then starts
 * collecting the socket event bus. UI actions arrive through handleEvents, which switches panels,
 * sends, recalls, deletes, selects or navigates. Most paths mutate the SnapshotStateList in
 * viewState.value.messageList in place. Outgoing messages are inserted or replaced by nonce, saved
 * through localMsgRepo and handed to TcpService, and the messageId and seq they carry come from
 * the last list item.
 */
package com.im.yxt.ui.screen.message

import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import com.hjq.toast.Toaster
import com.im.yxt.AppLifecycleObserver
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.ActiveChatState
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.extensions.getSF
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.common.network.entity.CollectBean
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.entity.mergeMessage
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.utils.NetworkUtils
import com.im.yxt.common.utils.application
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.jpush.NotificationHelper
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.friend.LocalFriendRepository
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.repo.group.LocalGroupRepository
import com.im.yxt.repo.message.IMessageRepository
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.socket.TcpService
import com.im.yxt.ui.screen.apply.friend.ApplyFriendUtils
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.friend.choose.ChooseUtils
import com.im.yxt.ui.screen.message.collect.CollectUtils
import com.im.yxt.ui.screen.message.file.DownLoadFileUtils
import com.im.yxt.ui.screen.message.group.member.choose.ChooseMemUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Interface repositories and the Local* repositories are both injected. The internal ones are
 * reachable by the helper tasks that are constructed with this view model, such as
 * LoadLocalGroupMembersFetch and FetchGroupMembersSuccess.
 */
class MessageViewModel(
    internal val authRepo: IAuthRepository,
    private val msgRepo: IMessageRepository,
    internal val localMsgRepo: LocalMessageRepository,
    internal val groupRepo: IGroupRepository,
    internal val localGroupInfoRepo: LocalGroupRepository,
    internal val localGroupMemberRepo: LocalGroupMemberRepository,
    internal val localFriendRepo: LocalFriendRepository,
    private val friendRepo: IFriendRepository,
    private val userInfoRepo: IUserInfoRepository,
    internal val localUserSource: AuthLocalDataSource,
) : BaseViewModel<MessageContract.Event, MessageContract.State, MessageContract.Effect>() {

    /**
     * Parsed from DataCenter.loginInfo in initData and left at 0 when the login info or its userId
     * is missing or not numeric. Every "is this mine" check in this class compares against it.
     */
    var _myUserId = 0L

    /**
     * Set once in initData together with chatType. Every repository query, pull and send in this
     * class is keyed by this pair.
     */
    internal var peerId = 0L
    internal var chatType = 0

    /**
     * The entry load reads these values. serverMessageSeq must be positive for the local latest
     * page to load at all, and serverMessageId is one input to the upper bound of the history
     * pull.
     */
    var serverMessageId = 0L
    var serverMessageSeq = 0L
    /**
     * A value above 0 switches the entry load to anchor mode, which returns before any history
     * pull.
     */
    var searchMessageId = 0L
    /**
     * Set to true just before the history pull in the entry load. Nothing in this class sets it
     * back.
     */
    var isSynHistoryMessage = false

    // 是否已完成首次初始化
    var isInint = false

    /**
     * Holds the event-bus collector. observeSocketEvents cancels any previous one so that only one
     * collector runs, and onCleared cancels it.
     */
    private var socketEventsJob: Job? = null

    // 发送自动测试的协程 Job
    private var autoSendTestJob: Job? = null

    /**
     * Job of the pending debounced scroll, replaced on every call to scrollToBottomDebounced.
     */
    private var scrollToBottomJob: Job? = null

    // 双向分页游标，0 表示未初始化
    private var lastLoadMoreUpTime = 0L   // 向上翻更老消息
    /**
     * Both cursors hold the epoch milliseconds of the last accepted trigger. Starting at 0 means
     * the first call always passes the 1000 ms check.
     */
    private var lastLoadMoreDownTime = 0L // 向下翻更新消息

    /**
     * The running friend-polling loop, or null after stopFriendPolling.
     */
    private var friendFetchJob: Job? = null

    /**
     * Written by ViewportChanged events. addMessageList copies it before moving work off the main
     * thread.
     */
    internal var isAtBottom = true

    /** 每次分页加载的条数 */
    internal val pageSize = 100

    /**
     * The call order matters. State is seeded first so that the later loaders and enrichment see
     * myUserId, peerId and chatType. The group's local info and members are requested before the
     * message page, and remote fetches are started after socket observation begins.
     */
    fun initData(_peerId: Long, _chatType: Int, _chatName: String, _serverMessageId: Long, _serverMessageSeq: Long, _searchMessageId: Long = 0L) {
        // Later calls on the same instance are ignored, so a repeated initData cannot restart the
        // loaders, the socket collector or the polling.
        if (isInint) return
        isInint = true
        peerId = _peerId
        chatType = _chatType
        serverMessageId = _serverMessageId
        serverMessageSeq = _serverMessageSeq
        searchMessageId = _searchMessageId
        val userInfo = DataCenter.loginInfo
        // For example, a userId of "1024" becomes 1024L, while null or "abc" becomes 0L.
        _myUserId = userInfo?.userId?.toLongOrNull() ?: 0L
        // The chat name and shortCodeMap only ever enter the state here.
        setState {
            copy(
                myUserId = _myUserId,
                peerId = _peerId,
                chatType = _chatType,
                chatName = _chatName,
                shortCodeMap = DataCenter.shortCodeMap,
                searchMessageId = _searchMessageId,
            )
        }

        // 告知 ActiveChatState 当前会话已激活
        ActiveChatState.enter(_chatType, _peerId)
        // 通知会话已打开
        CommonEventBus.tryEmit(CommonEvent.ChatOpened(_chatType, _peerId))

        // 主动清除当前会话的系统通知
        clearConversationNotifications(_chatType, _peerId)

        // 读取本地用户信息
        loadLocalMyUserInfo()
        // 远端同步用户信息
        fetchMyUserInfo()

        // Only a group chat needs the member map, which enrichment reads to fill sender names and
        // avatars.
        if (chatType == ChatsContract.ChatType.GROUP.type) {
            // 群聊：读取本地群信息和群成员
            loadLocalGroupInfo()
            // Runs the member fetch on Dispatchers.IO and writes the result into state through
            // LoadLocalGroupMembersSyncUpdate.
            loadLocalGroupMembersSync()
        }

        // 进入会话时围绕已读标记加载附近消息（群/单聊统一）
        enterChatAndLoadAroundReadAnchor()

        // 监听 Socket 事件
        observeSocketEvents()

        // The group branch syncs remote info and members and reports read via HTTP. The private
        // branch loads the local friend and starts polling. Other chat types do neither.
        if (chatType == ChatsContract.ChatType.GROUP.type) {
            // 拉取远端群信息和群成员
            fetchGroupInfo()
            // Refreshes the member list from the server. The local load above has already filled
            // the state first.
            fetchGroupMembers()
            // 上报已读
            readChat()
        } else if (chatType == ChatsContract.ChatType.PRIVATE.type) {
            // 单聊：加载本地好友
            loadLocalFriends()
            // 轮询好友状态
            startFriendPolling()
        }
    }

    /**
     * 从通知系统批量取消当前会话的所有推送通知。
     */
    private fun clearConversationNotifications(chatType: Int, peerId: Long) {
        // The try/catch keeps a notification failure from aborting the rest of initData. It is
        // only logged.
        try {
            NotificationHelper.clearNotificationsByConversation(application, chatType, peerId)
            Timber.d("clearConversationNotifications: chatType=$chatType, peerId=$peerId")
        } catch (e: Exception) {
            Timber.e(e, "clearConversationNotifications failed")
        }
    }

    /**
     * The base class uses this as the starting value of viewState.
     */
    override fun setInitialState() = MessageContract.State()


    /**
     * The single entry point for UI events. Each branch either updates state through a named
     * reducer, emits an effect, navigates, or delegates to a private method below.
     */
    override fun handleEvents(event: MessageContract.Event) {
        when (event) {
            is MessageContract.Event.GotoSetting -> gotoMsgSetting()
            is MessageContract.Event.LoadMoreDown -> loadMoreDown()
            is MessageContract.Event.LoadMoreUp -> loadMoreUp()
            // 列表是否处于底部
            is MessageContract.Event.ViewportChanged -> isAtBottom = event.atBottom
            is MessageContract.Event.InputWordsEvent -> setState(SetInputWords(event))
            is MessageContract.Event.SendMessage -> sendMessage(event.inputWords, event.atList)
            is MessageContract.Event.ReadMessage -> readMessage(event.msg)
            is MessageContract.Event.ShowKeyBoard -> {
                // A state update is issued only when one of the three panels is open, so a plain
                // keyboard show does not touch the state.
                viewState.value.let {
                    if (it.isShowEmojiAndStickerBar || it.isShowBottomMoreBar || it.isShowVoice) {
                        setState(HidePanelsAndVoiceInput)
                    }
                }
                // The keyboard effect is emitted whether or not a panel was hidden. The list then
                // scrolls to the bottom with no delay.
                setEffect { MessageContract.Effect.ShowKeyBoard }
                scrollToBottom()
            }

            is MessageContract.Event.HideKeyBoard -> {
                setEffect { MessageContract.Effect.HideKeyBoard }
            }

            is MessageContract.Event.ShowEmojiAndStickerBar -> {
                // Emojis are prepared on Dispatchers.IO before the bar is shown. loadEmojis
                // therefore sees isShowEmojiAndStickerBar as it was before this event.
                launch(tag = "ShowEmojiAndStickerBar") {
                    withContext(Dispatchers.IO) {
                        LoadEmojisTask(::loadEmojis)()
                    }
                    // The keyboard hide effect and the bar state are applied together on the main
                    // thread after loading.
                    withContext(Dispatchers.Main) {
                        // 收起键盘并展开表情面板
                        setEffect { MessageContract.Effect.HideKeyBoard }
                        setState(ShowEmojiBarAndHideOthers)
                    }
                }
            }

            is MessageContract.Event.SwitchShowBottomMoreBar -> {
                // The 500 ms delay on the scroll leaves time for the panel change to take effect
                // before the list is moved.
                launch(tag = "SwitchShowBottomMoreBar") {
                    setEffect { MessageContract.Effect.HideKeyBoard }
                    setState(ToggleMoreBarAndHideOthers)
                    scrollToBottom(delay = 500L)
                }
            }

            is MessageContract.Event.UpdateImageVoiceVideoFile -> {
                // Passes the picked Uri on. Type correction and upload happen asynchronously in
                // updateImageFileAsync.
                updateImageFile(event.uri, event.type)
            }

            is MessageContract.Event.UpdateVoice -> {
                // A duration above 59 only shows the one-minute toast. The upload below runs in
                // either case.
                if (event.duration > 59) {
                    Toaster.show("录音时长不超过一分钟~~！")
                }
                // Hands the recorded file and its duration to the shared image, voice and video
                // upload path.
                updateImageVoiceVideoFile(
                    file = event.file,
                    type = event.type,
                    duration = event.duration,
                )
            }

            is MessageContract.Event.ShowVoiceInput -> {
                // Hides the keyboard and switches the bottom area to voice input in one step.
                setEffect { MessageContract.Effect.HideKeyBoard }
                setState(ShowVoiceInputAndHidePanels)
            }

            is MessageContract.Event.OnListClick -> {
                // 点击消息列表区域，收起表情面板/更多面板/键盘
                Timber.d("OnListClick 事件")
                // The keyboard hide effect is always emitted. State changes only when the more bar
                // or the emoji bar is open, which avoids a needless update.
                setEffect { MessageContract.Effect.HideKeyBoard }
                val state = viewState.value
                Timber.d("OnListClick 当前状态, isShowBottomMoreBar=${state.isShowBottomMoreBar}, isShowEmojiAndStickerBar=${state.isShowEmojiAndStickerBar}")
                if (state.isShowBottomMoreBar || state.isShowEmojiAndStickerBar) {
                    Timber.d("OnListClick 触发 setState")
                    setState(HidePanelsOnListClick)
                }
            }

            is MessageContract.Event.OnMessageClick -> {
                // 点击消息 收起表情面板/更多面板/键盘
                setEffect { MessageContract.Effect.HideKeyBoard }
                // Panels are hidden before the click is dispatched, so a navigation from
                // onMessageClick starts from a collapsed input area.
                setState(HidePanelsOnMessageClick)
                onMessageClick(event.msg)
            }

            is MessageContract.Event.OnMessageLongPress -> {
                // Long presses are routed through onMessageLongPress.
                onMessageLongPress(event.msg)
            }

            is MessageContract.Event.GotoCollect -> {
                setState(HideMoreBarOnGotoCollect)
                // Hides the more bar first, then opens the collect screen.
                MainJumpUtils.gotoCollectScreen(0)
            }

            is MessageContract.Event.GotoShareBusinessCard -> {
                setState(HideMoreBarOnShareBusinessCard)
                // In a private chat the peer's id is passed as filterUserId. Any other chat type
                // passes 0.
                MainJumpUtils.gotoChooseScreen(
                    type = ChooseUtils.ChooseType.SHARE_BUSINESS_CARD.type,
                    chooseMode = ChooseMemUtils.SelMode.SINGLE.type,
                    filterUserId = if (chatType == ChatsContract.ChatType.PRIVATE.type) peerId else 0L,
                )
            }

            is MessageContract.Event.CopyMessage -> {
                // Copying is launched as a coroutine via copyMsg.
                copyMsg(event.msg)
            }

            is MessageContract.Event.CollectMessage -> {
                // Collecting is launched via addCollect.
                addCollect(event.msg)
            }

            is MessageContract.Event.ForwardMessage -> {
                // Forwards exactly this one message.
                MainJumpUtils.gotoForwardScreen(0, listOf(event.msg))
            }

            is MessageContract.Event.ForwardMulSelMessages -> {
                // The list is walked in display order, so the forward list keeps list order rather
                // than the order of selection. Messages with messageId 0 are never included, even
                // if 0 is in selectedIds.
                val selectedIds = viewState.value.selectedIds
                val messageList = viewState.value.messageList
                val selectedMsgList = ArrayList<MessageBean>()
                messageList.forEach { msg ->
                    if (msg.messageId != 0L) {
                        if (selectedIds.contains(msg.messageId)) {
                            selectedMsgList.add(msg)
                        }
                    }
                }
                // Multi-select is left before navigating to the forward screen.
                setState(ExitMulSelectOnForward)
                MainJumpUtils.gotoForwardScreen(0, selectedMsgList)
            }

            is MessageContract.Event.GroupRecallMulSelMessages -> {
                // Selection is collected the same way as for forwarding: list order, with
                // messageId 0 excluded.
                val selectedIds = viewState.value.selectedIds
                val messageList = viewState.value.messageList
                val selectedMsgList = ArrayList<MessageBean>()
                messageList.forEach { msg ->
                    if (msg.messageId != 0L) {
                        if (selectedIds.contains(msg.messageId)) {
                            selectedMsgList.add(msg)
                        }
                    }
                }
                // The selection is only stored for the confirmation dialog here. The recall itself
                // runs on OnConfirmGroupRecall.
                setState(ShowGroupRecallDialogForSelection(selectedMsgList))
            }

            is MessageContract.Event.RecallMessage -> {
                // Single-message recall, which goes through a recall packet.
                recallMessage(msg = event.msg)
            }

            is MessageContract.Event.DeleteMessage -> {
                // Deletion is wrapped in a one-element list so it shares the batch path.
                delMessages(listOf(event.msg))
            }

            is MessageContract.Event.MulSelectMessage -> {
                setEffect { MessageContract.Effect.HideKeyBoard }
                // Hides the keyboard and switches the list into multi-select.
                setState(EnterMulSelectMode)
            }

            is MessageContract.Event.GroupMsgRecallMessage -> {
                // Only opens the confirmation dialog for this message.
                setState(ShowGroupRecallDialogForMessage(event))
            }

            is MessageContract.Event.CancelMulClickEvent -> {
                // Leaves multi-select through the ExitMulSelectOnCancel reducer.
                setState(ExitMulSelectOnCancel)
            }

            is MessageContract.Event.OnMulModelItemCLickEvent -> {
                // Selection is keyed by messageId, so every message whose id is 0 shares one
                // selection slot.
                toggleSelect(event.msg.messageId)
            }

            is MessageContract.Event.ShowChooseAtMembers -> {
                // 群聊 @ 成员：仅群聊入口走这里
                if (chatType == ChatsContract.ChatType.GROUP.type) {
                    // The current group info is stored on ChooseMemUtils before navigating to the
                    // member picker. Outside group chats this event does nothing.
                    ChooseMemUtils.localGroupInfo = viewState.value.groupInfo
                    MainJumpUtils.gotoChooseMemScreen(
                        groupId = peerId,
                        type = ChooseMemUtils.MemChooseType.AT_GROUP_MEMBERS.type,
                        chooseMode = ChooseMemUtils.SelMode.SINGLE_MUL.type,
                    )
                }
            }

            is MessageContract.Event.FailedReSend -> {
                // The resend path is chosen by messageType.
                reSendFailedMessage(msg = event.msg)
            }

            is MessageContract.Event.OnConfirmAgreeInvite -> {
                // The dialog is hidden first. The invite message is read from state at this
                // moment.
                setState(HideAgreeInviteDialogOnConfirm)
                // The request runs asynchronously through AgreeInviteRequest.
                requestAgreeInvite(viewState.value.agreeInviteMsg)
            }

            is MessageContract.Event.OnDismissDialogAgreeInvite -> {
                setState(HideAgreeInviteDialogOnDismiss)
            }

            is MessageContract.Event.GotoApplyGroupListScreen -> {
                // Passes the current group info to the apply list screen.
                MainJumpUtils.gotoApplyGroupListScreen(0, viewState.value.groupInfo)
            }

            is MessageContract.Event.GotoNotice -> {
                // Passes the current group info to the notice screen.
                MainJumpUtils.gotoNoticeScreen(0, viewState.value.groupInfo)
            }

            is MessageContract.Event.ApplyFriend -> {
                setState(HideApplyFriendDialogOnApply)
                // Sends the friend application with the entered remark.
                createApplyForm(event.remark)
            }

            is MessageContract.Event.OnDismissDialogApplyFriend -> {
                // Closes the friend-application dialog.
                setState(HideApplyFriendDialogOnDismiss)
            }

            is MessageContract.Event.ShowDialogApplyFriend -> {
                // Opens the friend-application dialog.
                setState(ShowApplyFriendDialog)
            }

            is MessageContract.Event.ScrollToBottom -> {
                // Scrolls with no delay and no lock time.
                scrollToBottom()
            }

            is MessageContract.Event.OnKeyboardVisibleChanged -> {
                // 键盘弹出时收起底部面板（表情/更多）并滚到底部
                if (event.visible) {
                    // Hiding the keyboard only matters when it becomes visible. A hide event does
                    // nothing here.
                    val state = viewState.value
                    if (state.isShowEmojiAndStickerBar || state.isShowBottomMoreBar) {
                        setState(HidePanelsOnKeyboardShown)
                    }

                    // The 100 ms delay on the scroll gives the keyboard time to resize the layout
                    // first.
                    scrollToBottom(delay = 100L)
                }
            }

            is MessageContract.Event.OnConfirmGroupRecall -> {
                // The list is read before HideGroupRecallDialogAndClearList runs, because that
                // reducer runs first and the recall still needs the captured messages.
                val groupRecallMsgList = viewState.value.groupRecallMsgList
                setState(HideGroupRecallDialogAndClearList)
                groupRecallMessages(groupRecallMsgList)
            }

            is MessageContract.Event.OnDismissDialogGroupRecall -> {
                // Closes the group-recall dialog.
                setState(HideGroupRecallDialog)
            }

            // 自动发送测试
            is MessageContract.Event.StartAutoSendTest -> {
                // Starts the automatic test sender.
                startAutoSendTest()
            }

            is MessageContract.Event.StopAutoSendTest -> {
                // Stops the automatic test sender.
                stopAutoSendTest()
            }
        }
    }

    /**
     * Private chats open personal settings with the peer id, and group chats open group settings
     * with the id as a string. Any other chat type does nothing.
     */
    private fun gotoMsgSetting() {
        when (chatType) {
            ChatsContract.ChatType.PRIVATE.type -> {
                MainJumpUtils.gotoPersonalSettingScreen(peerId = peerId)
            }

            ChatsContract.ChatType.GROUP.type -> {
                MainJumpUtils.gotoGroupSettingScreen(groupId = peerId.toString())
            }
        }
    }

    /**
     * 发送消息（文本）
     * (输入框发送)
     */
    private fun sendMessage(inputWords: String, atList: List<GroupMemberBean>) {
        // 空字符串
        if (inputWords.isEmpty()) return
        // New ids come from the last list item. If the last item has messageId 500 and seq 42, the
        // message is built with 501 and 42. An empty list gives 0 and 0.
        val lastMsgId = getLastMessageId()
        val messageSeq = getLastSeq()
        // msgType 1 is the text type. The @-targets are taken from those entries in atList that
        // the text mentions, as decided by getAtMembersIdFromText.
        val msg = MessageUtils.buildSendMessage(
            messageId = lastMsgId,
            seq = messageSeq,
            input = inputWords,
            peerId = peerId,
            myUserId = _myUserId,
            myUserName = viewState.value.userInfo.displayName,
            chatType = chatType,
            msgType = 1,
            receiverId = peerId,
            receiverName = "",
            atUserIds = MessageUtils.getAtMembersIdFromText(inputWords, atList),
        )
        // Order: the message is inserted and sent, the list scrolls, then the input is cleared in
        // both the state and the effect.
        sendMessage(msg = msg)
        setEffect(ScrollToBottomEffect(0L))
        setState(ClearInputState)
        setEffect(ClearInputEffectAfterSend)
    }

    /**
     * 发送消息（已构建好的消息）
     */
    internal fun sendMessage(msg: MessageBean) {
        // 发送的时候修改消息状态
        var message = msg
        // The status is recomputed from the current network state and the existing status before
        // the message is inserted or replaced.
        message = message.copy(status = MessageUtils.getMessageStatusByNoNetwork(chatType, message.status))

        // 按 nonce 替换已有的本地消息，否则新增
        val localIndex = viewState.value.messageList.indexOfFirst { it.nonce == message.nonce }
        // Matching by nonce lets a resend overwrite the existing bubble instead of adding a second
        // one.
        if (localIndex >= 0) {
            viewState.value.messageList[localIndex] = message
        } else {
            // A new nonce is appended through addSendingMessage, which enriches the message, sets
            // showTime and schedules the scroll.
            addSendingMessage(message)
        }
        // 本地持久化消息
        launch("local message save") {
            // A failed local save is only printed. The UI update and the TCP send go ahead
            // regardless.
            try {
                localMsgRepo.upsertAll(listOf(message))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 发送消息 发包
        TcpService.sendMessages(application, message)
        // Scrolls right after the send is handed to TcpService.
        setEffect(ScrollToBottomEffect(0L))
    }

    /**
     * Types 1, 22, 23 and any unlisted type are resent as they are with status reset to -1, which
     * replaces the failed bubble by nonce. Type 2 and types 3, 4 and 5 go through their own
     * upload-based resend coroutines.
     */
    private fun reSendFailedMessage(msg: MessageBean) {
        when (msg.messageType) {
            1 -> {
                sendMessage(msg.copy(status = -1))
            }
            2 -> {
                launch("reSendImageMessage") { reSendImageMessage(msg) }
            }
            3, 4, 5 -> {
                launch("reSendFileMessage") { reSendFileMessage(msg) }
            }
            22, 23 -> {
                sendMessage(msg.copy(status = -1))
            }
            else -> sendMessage(msg.copy(status = -1))
        }
    }


    /**
     * Retries a media upload for an existing message, pairing the given file with that message,
     * asynchronously.
     */
    fun reSendMediaFile(file: File, type: UpdateFileType, msg: MessageBean, duration: Int) {
        launch("reSendMediaFile") {
            reSendMediaFileUpload(type, file, duration, msg)
        }
    }

    /**
     * 启动自动发送测试消息
     */
    private fun startAutoSendTest() {
        // 如果已经在运行，先停止
        autoSendTestJob?.cancel()

        // Cancelling first keeps at most one test loop alive. Each iteration reads the last id and
        // seq again, so ids advance as the sent messages are appended.
        autoSendTestJob = viewModelScope.launch {
            Toaster.show("开始自动发送测试消息 1-1000")

            val maxIterations = 1000

            for (i in 1..maxIterations) {
                // Cancellation during delay ends the coroutine with a CancellationException. This
                // "stopped" toast therefore appears only when the job is seen inactive between
                // steps.
                if (!isActive) {
                    Toaster.show("自动发送测试已停止，已发送 ${i - 1} 条消息")
                    break
                }

                // For example, the 7th message carries the text "测试消息 7 / 1000".
                val content = "测试消息 $i / $maxIterations"
                val msgId = getLastMessageId()
                val seq = getLastSeq()

                val msgBean = MessageUtils.buildSendMessage(
                    messageId = msgId,
                    seq = seq,
                    input = content,
                    peerId = peerId,
                    myUserId = _myUserId,
                    myUserName = viewState.value.userInfo.displayName,
                    chatType = chatType,
                    msgType = 1,
                    receiverId = peerId,
                    receiverName = "",
                )

                // Goes through the normal send path: nonce match or append, local save, then
                // TcpService.
                sendMessage(msgBean)

                // 每次发送间隔100毫秒
                delay(100)

                // Logs progress every 100 messages, at 100, 200 and so on up to 1000.
                if (i % 100 == 0) {
                    Timber.d("自动发送测试进度: $i / $maxIterations")
                }
            }

            // Shown after the loop ends, including after a break on inactivity.
            Toaster.show("自动发送测试完成！共发送 1000 条消息")
        }
    }

    /**
     * 停止自动发送测试
     */
    private fun stopAutoSendTest() {
        // Clearing the reference lets a later start begin without cancelling a finished job.
        autoSendTestJob?.cancel()
        autoSendTestJob = null
        // The toast appears even if no test was running.
        Toaster.show("已停止自动发送测试")
    }

    /**
     * The method skips the message when it is my own core chat message, when its status is above
     * 1, or while the app is in the background. Otherwise it sends a read packet and marks earlier
     * incoming messages as 3 locally.
     */
    fun readMessage(msg: MessageBean) {
        if (msg.senderId == this._myUserId && msg.messageType in MsgType.CHAT_CORE) return
        if (msg.status > 1) return
        if (AppLifecycleObserver.isInBackground) return
        // The tag includes the messageId, so reads of different messages get distinct tags.
        launch("readMessage_${msg.messageId}") {
            val readMessage = MessageUtils.buildReadMessage(
                peerId = this@MessageViewModel.peerId,
                myUserId = _myUserId,
                chatType = this@MessageViewModel.chatType,
                receiverId = this@MessageViewModel.peerId,
                messageId = msg.messageId,
            )
            Timber.d("readMessageTcpService.readMessage")
            // The read packet names only the single messageId. Earlier messages are covered by the
            // local loop below.
            TcpService.readMessage(application, readMessage)
            // This is the live state list, so the assignments below update the UI in place.
            val newMessageList = viewState.value.messageList
            // Mark earlier incoming messages as read locally
            newMessageList.forEachIndexed { index, messageBean ->
                if (messageBean.nonce != messageBean.messageId && messageBean.senderId != _myUserId && messageBean.status < 3 && messageBean.messageId <= msg.messageId) {
                    val item = messageBean.copy(status = 3)
                    // For a read of id 120, incoming items with ids 100 and 120 and status 1
                    // become 3, while id 130 is untouched. Items whose nonce equals their
                    // messageId are skipped.
                    newMessageList[index] = item
                }
            }
        }
    }

    /**
     * Only group chats report read over HTTP. Both the success and error callbacks are empty.
     */
    private fun readChat() {
        launch("readMessageHttp") {
            when (this@MessageViewModel.chatType) {
                ChatsContract.ChatType.GROUP.type -> {
                    groupRepo.groupMsgRead(this@MessageViewModel.peerId).subscribe(
                        { },
                        { },
                    )
                }
            }
        }
    }

    /**
     * The offline toast only warns. Collection starts anyway.
     */
    private fun observeSocketEvents() {
        // 检测网络状态
        if (!NetworkUtils.isAvailable(application)) {
            Toaster.show("当前网络已经断开，请检查网络～")
        }
        // Cancelling the old collector prevents duplicate handling when this is called again.
        socketEventsJob?.cancel()
        socketEventsJob = viewModelScope.launch {
            // collectLatest cancels the handler of an earlier event that is still suspended when a
            // new one arrives. Long work inside handleSocketEvent therefore has to run in its own
            // scope.
            MessageEventBus.events.collectLatest { handleSocketEvent(it) }
        }
    }

    /**
     * An item belongs to this screen only when both chatType and peerId match. A mismatch is
     * logged with sender and receiver for tracing.
     */
    fun checkIsCurrentChat(item: MessageBean): Boolean {
        val peerId = this.peerId
        return if (item.chatType == this.chatType && item.peerId == peerId) {
            true
        } else {
            Timber.w("[checkIsCurrentChat] 不匹配: item.chatType=${item.chatType} vs chatType=${this.chatType}, item.peerId=${item.peerId} vs peerId=$peerId, item.senderId=${item.senderId}, item.receiverId=${item.receiverId}")
            false
        }
    }

    /**
     * Observes the local group row. Null emissions are ignored, and each non-null one goes to
     * LoadLocalGroupInfoTask.
     */
    private fun loadLocalGroupInfo() {
        launch("loadLocalGroupInfo") {
            val groupFlow = localGroupInfoRepo.getGroupFlow(peerId)
            groupFlow.subscribe(
                { it?.let { group -> LoadLocalGroupInfoTask(this@MessageViewModel)(group) } },
                { LoadLocalGroupInfoError()(it) },
            )
        }
    }

    /**
     * Remote group info. Null results are dropped and errors go to handleGroupInfoError.
     */
    fun fetchGroupInfo() {
        launch("fetchGroupInfo") {
            val flow = groupRepo.getGroupInfoFlow(peerId)
            flow.subscribe(
                { it?.let { group -> handleGroupInfoFetched(group) } },
                { handleGroupInfoError(it) },
            )
        }
    }

    private fun loadLocalGroupMembersSync() {
        launch("loadLocalGroupMembersSync") {
            // The fetch runs on Dispatchers.IO, and the state update happens back in the launching
            // coroutine's context.
            val members = withContext(Dispatchers.IO) { LoadLocalGroupMembersFetch(this@MessageViewModel)() }
            setState(LoadLocalGroupMembersSyncUpdate(members))
        }
    }

    /**
     * A null member list is passed on as empty, so the success task always receives a list.
     */
    internal fun fetchGroupMembers() {
        launch("fetchGroupMembers") {
            groupRepo.getGroupMemberFlow(peerId).subscribe(
                onSuccess = { members -> FetchGroupMembersSuccess(this@MessageViewModel)(members.orEmpty()) },
                onError = { FetchGroupMembersFailure()(it) }
            )
        }
    }

    /**
     * Fetches just the sender of msg from the server. A null member is ignored.
     */
    private fun fetchGroupMemBer(msg: MessageBean) {
        launch("fetchGroupMemBer") {
            groupRepo.getGroupMember(peerId,msg.senderId).subscribe(
                onSuccess = { member -> member?.let { handleGroupMemberFetched(it) } },
                onError = { handleGroupMemberError(it) }
            )
        }
    }

    /**
     * The sender is removed from a copy of the member list so that the state list is not mutated
     * directly. The full list is then fetched again whether or not the sender was found.
     */
    internal fun removeGroupMemBer(msg: MessageBean) {
        launch("removeGroupMemBer") {
            val members = viewState.value.groupMembers
            val userId = msg.senderId
            val index = members.indexOfFirst { it.userId == userId }
            if (index >= 0) {
                val list = members.toMutableStateList()
                list.removeAt(index)
                setState(RemoveGroupMemberUpdate(list))
            }
            fetchGroupMembers()
        }
    }

    /**
     * Asks for the group's unread apply count and ignores a null count.
     */
    internal fun fetchGroupApplyCount() {
        launch("fetchGroupApplyCount") {
            authRepo.getGroupApplyNotReadCount(peerId).subscribe(
                onSuccess = { count -> count?.let { handleGroupApplyCountFetched(it) } },
                onError = { handleGroupApplyCountError(it) }
            )
        }
    }

    /**
     * The local user info is read before the remote fetch, so enrichment has something to work
     * with early.
     */
    private fun loadLocalMyUserInfo() {
        launch("loadLocalMyUserInfo") {
            localUserSource.getUserInfo().subscribe(
                onSuccess = { info -> LoadLocalMyUserInfoTask(this@MessageViewModel)(info) },
                onError = { LoadLocalMyUserInfoError()(it) }
            )
        }
    }

    /**
     * Remote self info. A null result is dropped.
     */
    private fun fetchMyUserInfo() {
        launch("fetchMyUserInfo") {
            userInfoRepo.getPersonInfoSelf().subscribe(
                onSuccess = { info -> info?.let { FetchMyUserInfoSuccess(this@MessageViewModel)(it) } },
                onError = { FetchMyUserInfoFailure()(it) }
            )
        }
    }

    /**
     * The local friend load runs on Dispatchers.IO through LoadLocalFriendsTask.
     */
    private fun loadLocalFriends() {
        launch("loadLocalFriends") {
            withContext(Dispatchers.IO) {
                LoadLocalFriendsTask(this@MessageViewModel)()
            }
        }
    }

    /**
     * Returns without a request when no login userId is available. A null friend list is passed on
     * as empty.
     */
    internal fun fetchFriends() {
        launch("fetchFriends") {
            val userId = DataCenter.loginInfo?.userId ?: return@launch
            friendRepo.getFriendsFlow(userId).subscribe(
                onSuccess = { friends -> fetchFriends(friends.orEmpty()) },
                onError = { handleFetchFriendsError(it) }
            )
        }
    }

    /**
     * Tells addMessageList when it may scroll after adding messages. Auto is its default.
     */
    enum class ScrollPolicy {
        Auto,
        ForceIfAtBottom,     // 强制（但仅当靠底）
        Force,               // 不管靠不靠底都滚
        Never                // 永不自动滚
    }

    /**
     * The pipeline: take raw, or a copy of the current list when raw is null; drop nonce-0 items;
     * collapse duplicate messageIds; enrich; compute showTime; then apply through
     * MessageListUpdater on the main thread.
     */
    internal fun setMessageList(raw: List<MessageBean>? = null, msgId: Long = 0L, scrollToBottomAfter: Boolean = false) {
        val rawList = raw ?: viewState.value.messageList.toList()
        // An empty input does nothing, so an empty page never clears the list.
        if (rawList.isEmpty()) return
        // 后台线程执行数据处理，避免阻塞主线程
        viewModelScope.launch(Dispatchers.Default) {
            val totalStartTime = System.currentTimeMillis()

            // 1️⃣ 过滤无效消息
            val filterStartTime = System.currentTimeMillis()
            // Items with nonce 0 are dropped before de-duplication, since nonce is the list's
            // stable key.
            val list = rawList.filter { item -> item.nonce != 0L }
            val filtered = dedupByMessageId(list)
            if (filtered.isEmpty()) return@launch
            val filterDuration = System.currentTimeMillis() - filterStartTime

            // 2️⃣ 富化消息
            val enrichStartTime = System.currentTimeMillis()
            val enriched = enrichMessages(filtered)
            val enrichDuration = System.currentTimeMillis() - enrichStartTime

            // 3️⃣ 计算 showTime（内存计算）
            val showTimeStartTime = System.currentTimeMillis()
            // Only CHAT_CORE, TIPS and type 24 get showTime. Each is compared with the previous
            // enriched item, whatever its type, and the first item is compared against null.
            val processed = enriched.mapIndexed { index, item ->
                val showMsgTime = MsgType.CHAT_CORE.contains(item.messageType) || MsgType.TIPS.contains(item.messageType) || item.messageType == 24
                if (showMsgTime)
                    item.copy(
                        showTime = MessageUtils.shouldShowTime(item.timestamp, if (index > 0) enriched[index - 1].timestamp else null)
                    )
                else
                    item
            }
            val showTimeDuration = System.currentTimeMillis() - showTimeStartTime

            val totalDuration = System.currentTimeMillis() - totalStartTime

            Timber.d("⏱️ [性能] setMessageList 后台处理完成:")
            Timber.d("⏱️   - 过滤耗时: ${filterDuration}ms")
            Timber.d("⏱️   - 富化耗时: ${enrichDuration}ms")
            Timber.d("⏱️   - showTime计算耗时: ${showTimeDuration}ms")
            Timber.d("⏱️   - 后台总耗时: ${totalDuration}ms, 消息数: ${processed.size}")

            // 5️⃣ 切回主线程应用更新
            withContext(Dispatchers.Main) {
                // msgId and scrollToBottomAfter are handed through so the updater can position the
                // list.
                MessageListUpdater(this@MessageViewModel, processed, msgId, scrollToBottomAfter).invoke()
            }
        }
    }

    /**
     * 智能差异更新列表
     * 比较新旧列表，只更新变化的部分
     */
    fun smartUpdateList(existingList: SnapshotStateList<MessageBean>, newItems: List<MessageBean>) {
        // Both sides are collapsed to one item per nonce and then per messageId. Existing items
        // missing from newItems are removed, items that differ are replaced, and new nonces are
        // inserted at their sorted position.
        val nonceSelector: (MessageBean) -> Long = { it.nonce }

        // 先按 nonce 分组，每组只保留一条，再按 messageId 去重。
        val nonceGroups = newItems.groupBy { it.nonce }
        // Within a nonce group the item with the highest status wins, and ties go to the later
        // timestamp. For nonce 7 with statuses 1 and 3, the status-3 copy is kept.
        val newItems = nonceGroups.mapValues { (_, group) ->
            group.maxWithOrNull(
                compareBy<MessageBean>({ it.status }, { it.timestamp })
            ) ?: group.last()
        }.values.let { stableItems ->
            dedupByMessageId(stableItems.toList())
        }


        // Applies the same cleaning to the existing list so that its nonces become unique before
        // the maps are built.
        val existingGroups = existingList.groupBy { it.nonce }
        val existingItems = existingGroups.mapValues { (_, group) ->
            group.maxWithOrNull(
                compareBy<MessageBean>({ it.status }, { it.timestamp })
            ) ?: group.last()
        }.values.let { stableItems ->
            dedupByMessageId(stableItems.toList())
        }


        // 现有列表清洗后数量变化时重建
        if (existingItems.size != existingList.size) {
            // The list is rebuilt only when cleaning dropped items. Otherwise it is left untouched
            // to avoid a full recomposition.
            existingList.clear()
            existingList.addAll(existingItems)
        }


        // 使用 nonce 作为稳定主键
        val newItemsMap = newItems.associateBy(nonceSelector)
        // After cleaning, each nonce appears once, so associateBy loses nothing.
        val existingIdsMap = existingList.associateBy(nonceSelector)

        val existingIds = existingIdsMap.keys
        val newIds = newItemsMap.keys

        // 1. 删除不存在的项（在 existingList 中但不在 newItems 中）
        val toRemoveIds = existingIds - newIds
        // Existing nonces absent from newItems are removed, so newItems is treated as the full
        // desired content.
        if (toRemoveIds.isNotEmpty()) {
            existingList.removeAll { nonceSelector(it) in toRemoveIds }
        }

        // 2. 更新已存在的项
        for (index in 0 until existingList.size) {
            // The loop is index based so that items can be replaced in place without shifting the
            // list.
            val existingItem = existingList[index]
            val newItemMatch = newItemsMap[nonceSelector(existingItem)]
            if (newItemMatch != null) {
                // 只有内容真正变化时才替换
                if (existingItem != newItemMatch) {
                    // The data-class equality check skips the write, and its snapshot
                    // notification, for unchanged items.
                    existingList[index] = newItemMatch
                }
            }
        }

        // 3. 添加新项（在 newItems 中但不在 existingList 中）
        // 使用 nonce 作为幂等键进行合并
        val toAddIds = newIds - existingIds
        // Each new item is placed by binary search. This assumes existingList is ascending by
        // timestamp, then messageId.
        if (toAddIds.isNotEmpty()) {
            newItems.forEach { newItem ->
                if (nonceSelector(newItem) in toAddIds) {
                    // 二分查找插入位置
                    val insertIndex = findInsertIndex(existingList, newItem)
                    existingList.add(insertIndex, newItem)
                }
            }
        }
    }
    /**
     * An upper-bound binary search on (timestamp, messageId). For timestamps [10,20,20,30] and an
     * item at 20 whose messageId equals theirs, low becomes 3 and then high becomes 3, so the item
     * lands before the 30.
     */
    private fun findInsertIndex(list: List<MessageBean>, item: MessageBean): Int {
        // An empty list always inserts at 0.
        if (list.isEmpty()) return 0

        var low = 0
        var high = list.size

        while (low < high) {
            val mid = (low + high) / 2
            val midItem = list[mid]

            val compare = compareValuesBy(
                item,
                midItem,
                { it.timestamp },
                { it.messageId }
            )

            // Equal keys move low past mid, so an equal item goes after existing equal ones.
            if (compare < 0) {
                high = mid
            } else {
                low = mid + 1
            }
        }

        return low
    }

    /**
     * 按 messageId 去重同一逻辑消息的多条记录。
     *
     * messageId 为 0 的消息原样保留；同一 messageId 只保留一条消息。
     * 没有重复时返回原列表。
     */
    fun dedupByMessageId(messages: List<MessageBean>): List<MessageBean> {
        // Messages with messageId 0 are never merged. If no ids repeat, the original list is
        // returned with its order intact.
        val (withMsgId, rest) = messages.partition { it.messageId != 0L }
        val withMsgIdSize = withMsgId.size
        val dedupedWithMsgId = withMsgId.distinctBy { it.messageId }
        if (withMsgIdSize == dedupedWithMsgId.size) return messages
        // Otherwise each id keeps its highest status, then latest timestamp. Groups stay in
        // first-appearance order and the id-0 items follow them all. For example, [A(id 1), B(id
        // 0), C(id 1, status 3)] becomes [C, B].
        val groups = withMsgId.groupBy { it.messageId }
        val deduped = groups.mapValues { (_, group) ->
            group.maxWithOrNull(
                compareBy<MessageBean>({ it.status }, { it.timestamp })
            ) ?: group.last()
        }.values
        return deduped + rest
    }

        /**
         * The current list, isAtBottom and _myUserId are copied on the calling thread before the
         * work moves to Dispatchers.Default.
         */
        internal fun addMessageList(
            raw: List<MessageBean>?,
            policy: ScrollPolicy = ScrollPolicy.Auto,
            delay: Long = 0
        ) {
            // Null or empty input returns at once.
            if (raw.isNullOrEmpty()) return

            val initList = viewState.value.messageList.toList()
            // Nonce-0 items are dropped here, as in setMessageList. If nothing remains, no
            // coroutine is started.
            val rawList = raw.filter { item -> item.nonce != 0L }
            if (rawList.isEmpty()) return
            val isAtBottom = isAtBottom
            val _myUserId = _myUserId

            viewModelScope.launch(Dispatchers.Default) {
                addMessageListBody(
                    existingListSnapshot = initList,
                    filtered = rawList,
                    policy = policy,
                    currentIsAtBottom = isAtBottom,
                    myUserId = _myUserId,
                    delay = delay
                )
            }
        }

        /**
         * Runs ScrollToBottomDelay with the given delay and lock time.
         */
        internal fun scrollToBottom(delay: Long = 0, lockTime: Long = 0) {
            launch("delay scroll to bottom") {
                val viewModel = this@MessageViewModel
                ScrollToBottomDelay(
                    delayMillis = delay,
                    model = viewModel,
                    lockTime = lockTime
                )()
            }
        }
    

    /**
     * 将发送中的消息添加或更新到消息列表
     * 消息必须有 nonce，否则跳过
     */
    internal fun addSendingMessage(raw: MessageBean, onAdded: (() -> Unit)? = null) {
        // nonce = 0 表示无效标识，跳过
        if (raw.nonce == 0L) {
            // Messages without a nonce cannot be matched later, so they are logged and dropped.
            Timber.w("addSendingMessage 跳过 nonce=0 的消息")
            return
        }

        Timber.d("addSendingMessage 调用, nonce=${raw.nonce}")

        // The live state list is mutated in place, with no setState.
        val list = viewState.value.messageList

        // 通过 nonce 检查是否存在，且仅限自己发送的消息
        val idx = list.indexOfFirst { it.nonce == raw.nonce && raw.senderId == _myUserId }
        Timber.d("addSendingMessage idx=$idx, 列表大小=${list.size}")

        // The match requires raw.senderId == _myUserId, which tests the incoming message and not
        // the list item. For another sender's message idx is always -1 and the message is
        // appended.
        if (idx >= 0) {
            // 已存在，更新
            Timber.d("addSendingMessage 更新已存在消息 idx=$idx")
            val enrichedRaw = enrichMessagesSync(raw)
            // Updates merge the enriched message into the existing entry through mergeMessage
            // rather than replacing it outright.
            list[idx] = mergeMessage(list[idx], enrichedRaw)
        } else {
            // 不存在，添加新消息
            Timber.d("addSendingMessage 添加新消息")
            val enrichedRaw = enrichMessagesSync(raw)
            // A message added to an empty list always shows its time. Otherwise its timestamp is
            // compared only with the last item's.
            val lastTime = if (list.isEmpty()) null else list.last().timestamp
            val item = enrichedRaw.copy(
                showTime = if (list.isEmpty()) true else MessageUtils.shouldShowTime(enrichedRaw.timestamp, lastTime)
            )
            list.add(item)
            Timber.d("addSendingMessage 添加完成, 新列表大小=${list.size}")
        }

        // 防抖滚动到底部
        scrollToBottomDebounced()
        // onAdded runs after the debounced scroll is scheduled but before that scroll fires.
        onAdded?.invoke()
    }

    /**
     * Enrichment for a single message. In a group chat the sender is looked up in groupMembersMap
     * and the message is left unchanged when the sender is unknown. In a private chat, messages
     * from peerId get the friend's name and avatar and all others get mine. HELPER always gets
     * mine, and other chat types are unchanged. A null avatar becomes an empty string.
     */
    private fun enrichMessagesSync(raw: MessageBean): MessageBean {
        val groupMembersMap = viewState.value.groupMembersMap
        val friendInfo = viewState.value.friendInfo
        val userInfo = viewState.value.userInfo

        return when (chatType) {
            ChatsContract.ChatType.GROUP.type -> {
                val member = groupMembersMap[raw.senderId]
                if (member != null) {
                    raw.copy(
                        senderName = member.displayName,
                        senderAvatar = member.avatar ?: "",
                        permissionType = member.permissionType
                    )
                } else {
                    raw
                }
            }
            ChatsContract.ChatType.PRIVATE.type -> {
                if (raw.senderId == peerId) {
                    raw.copy(
                        senderName = friendInfo.displayName,
                        senderAvatar = friendInfo.avatar ?: ""
                    )
                } else {
                    raw.copy(
                        senderName = userInfo.displayName,
                        senderAvatar = userInfo.avatar ?: ""
                    )
                }
            }
            ChatsContract.ChatType.HELPER.type -> {
                raw.copy(
                    senderName = userInfo.displayName,
                    senderAvatar = userInfo.avatar ?: ""
                )
            }
            else -> raw
        }
    }




    /**
     * 防抖处理：延迟执行 scrollToBottom，避免过于频繁的调用
     */
    private fun scrollToBottomDebounced() {
        // Calls less than 50 ms apart cancel the pending scroll, so a burst of inserts produces
        // one scroll.
        scrollToBottomJob?.cancel()
        scrollToBottomJob = viewModelScope.launch {
            delay(50)
            scrollToBottom()
        }
    }

    /**
     * 更新消息状态为已读
     * 根据已读回执消息的消息ID，遍历消息列表，更新自己发送的且消息ID小于等于该ID的消息状态为已读 (3)
     * 
     * @param msg 已读回执消息
     * @return 是否有消息被更新
     */
    internal fun setReadMessageStatus(msg: MessageBean): Boolean {
        // For a receipt with id 200, my messages 180 (status 1) and 200 (status 2) become 3, while
        // 210 keeps its status. The return value tells callers whether anything changed.
        var needRefresh = false
        val messageIdMax = msg.messageId
        // 遍历消息列表，找到所有自己发送的且消息ID小于等于最大ID的消息并更新状态
        viewState.value.messageList.let { list ->
            for (i in 0..<list.size) {
                val currentMessage = list[i]
                if (currentMessage.senderId == _myUserId) {
                    val messageId = currentMessage.messageId
                    // 只更新消息ID小于等于最大ID的消息（即在此之前发送的消息）
                    if (messageId <= messageIdMax) {
                        // 只更新状态小于已读的消息（status < 3）
                        if (currentMessage.status < 3) {
                            // showTime stays true when it was already true. Otherwise it is taken
                            // from the receipt message.
                            list[i] = currentMessage.copy(status = 3, showTime = if (currentMessage.showTime) currentMessage.showTime else msg.showTime)
                            needRefresh = true
                        }
                    }
                }
            }
        }
        return needRefresh
    }

    /**
     * 消息增强方法：在消息展示前，结合会话、群成员、好友及自己的用户信息增强消息
     */
    fun enrichMessages(raw: List<MessageBean>): List<MessageBean> {
        // An empty input is returned as is, without reading state.
        if (raw.isEmpty()) return raw
        
        // 获取自己的用户信息
        val myInfo = if (viewState.value.userInfo.id > 0) {
            // The state user info is used once it has a positive id. Before that,
            // DataCenter.myUserInfo is used, and the state copy again if that is null.
            viewState.value.userInfo
        } else {
            DataCenter.myUserInfo ?: viewState.value.userInfo
        }
        
        // Group members, friend info and my info are taken from the current state at call time.
        return MessageUtils.enrichChatMessages(
            chatType = chatType,
            peerId = peerId,
            groupMembersMap = viewState.value.groupMembersMap,
            friendInfo = viewState.value.friendInfo,
            userInfo = myInfo,
            raw = raw
        )
    }

    /**
     * 在已有消息列表中将指定消息替换为同消息ID、包含新的 contentJson 的副本。
     */
    internal fun updateMsgWithNewContentJson(new: MessageBean, newContentJson: String): MessageBean {
        // The updated copy is returned at once, and the list write is posted to the main thread. A
        // message that is not in the list is returned unchanged.
        val targetIndex = viewState.value.messageList.indexOfFirst { it.messageId == new.messageId }
        return if(targetIndex >= 0 ) {
            viewState.value.messageList[targetIndex].copy(content = newContentJson).also { m ->
                CoroutineScope(Dispatchers.Main).launch {
                    // The index is looked up again because the list may have shifted before the
                    // posted block runs.
                    val currentIndex = viewState.value.messageList.indexOfFirst { it.messageId == m.messageId }
                    if (currentIndex >= 0) {
                        viewState.value.messageList[currentIndex] = m
                    }
                }
            }
        } else {
            // 未找到：原样返回传入的消息
            new
        }
    }

    /**
     * 更新消息到数据库
     */
    private fun updateMessagesDB(messages: List<MessageBean>) {
        // Persists the given messages through the tagged launch.
        launch("updateMessagesDB") {
            localMsgRepo.upsertAll(messages)
        }
    }

    /**
     * 聊天页：进入时从本地加载一页消息（搜索模式下以搜索消息为锚点），再触发一次历史补拉。
     */
    private fun enterChatAndLoadAroundReadAnchor() {
        // Search mode loads a page around the search anchor and stops there. Otherwise, when
        // serverMessageSeq is positive, the latest local page is shown if it passes the seq check
        // or a loading state is set, and then a history pull is triggered.
        launch("enterChat") {
            val startTime = System.currentTimeMillis()
            Timber.d("⏱️ [性能] 开始加载聊天消息...")

            val t = chatType
            val p = peerId

            // 0) 搜索消息ID优先级最高
            if (searchMessageId > 0) {
                val searchStartTime = System.currentTimeMillis()
                // 从本地加载搜索消息前后的一页消息(包括自己)
                localMsgRepo.pageAroundAnchor(t, p, searchMessageId, pageSize).let {
                    val searchQueryTime = System.currentTimeMillis() - searchStartTime
                    Timber.d("⏱️ [性能] 搜索模式-数据库查询耗时: ${searchQueryTime}ms, 消息数: ${it?.size ?: 0}")
                    setMessageList(it, msgId = searchMessageId)
                }
                // Search mode never runs the history pull below.
                return@launch
            }

            // 1) 从本地取最新一页。缺失历史由下方 syncMissingForward 补拉。
            var pageList: List<MessageBean>? = null
            var localMaxId = 0L
            // When serverMessageSeq is 0 no local page is read, localMaxId stays 0 and only the
            // pull below runs.
            if (serverMessageSeq > 0) {  //本地可能没有该会话消息，需要拉取序列号大于0的
                val localQueryStartTime = System.currentTimeMillis()
                // asReversed flips the order the repository returns, giving a reversed view of the
                // same list.
                pageList = localMsgRepo.latestLimit(t, p, pageSize)?.asReversed()
                val localQueryTime = System.currentTimeMillis() - localQueryStartTime
                Timber.d("⏱️ [性能] 本地数据库查询耗时: ${localQueryTime}ms, 消息数: ${pageList?.size ?: 0}")
                // An empty local page sets the loading state and leaves localMaxId at 0.
                if(pageList.isNullOrEmpty()) {
                    // 本地完全没有消息：进入加载状态
                    setState(ShowLoadingForEmptyLocalPage)
                } else {
                    // 本地有数据：取 messageId 最大值，用于计算补拉上限
                    localMaxId =
                        pageList.maxByOrNull { it.messageId }?.messageId ?: localMaxId
                    // 校验：当前本地是否存在服务器序列号-pageSize的消息
                    var minGEId = pageList.filter { it.seq > 0 }.minByOrNull { it.seq }?.seq
                    // With serverMessageSeq 250 and pageSize 100 the bound is 150. A smallest
                    // positive seq of 160 shows the page, while 120 sets the loading state
                    // instead. Pages with no positive seq also set the loading state.
                    if (minGEId != null && minGEId >= Math.max(0, serverMessageSeq - pageSize)) {
                        val setMessageStartTime = System.currentTimeMillis()
                        // The page is shown and then scrolled to the bottom.
                        setMessageList(pageList, scrollToBottomAfter = true)
                        val setMessageTime = System.currentTimeMillis() - setMessageStartTime
                        Timber.d("⏱️ [性能] setMessageList 调用耗时: ${setMessageTime}ms")
                        // 已读：找最后一条非己方消息
                        if(!pageList.isNullOrEmpty()) {
                            // The read is reported for the newest message that is not mine.
                            // readMessage also marks the earlier incoming ones locally.
                            pageList.lastOrNull { it.senderId != _myUserId }
                                ?.let { lastOther -> readMessage(lastOther) }
                        }
                    } else {
                        setState(ShowLoadingForIncompleteLocalPage)
                    }
                }
            }

            // Measured before the pull, so it covers only the local part.
            val enterChatTime = System.currentTimeMillis() - startTime
            Timber.d("⏱️ [性能] enterChat 总耗时: ${enterChatTime}ms")

            // 2) 进入即触发一次历史补拉
            val serverMax = Math.max(serverMessageId, localMaxId)
            // 3) 标记正在同步历史消息，再向服务端补拉
            isSynHistoryMessage = true
            // The pull always starts after id 0, with pageSize as the limit. With serverMessageId
            // 0 and no local page, serverMax is 0 and nothing is pulled.
            syncMissingForward(0L, serverMax, t, p)
        }
    }

    /**
     * 只向前补拉：localMax < serverMax 时从 localMax（不含）之后拉取消息。
     */
    private suspend fun syncMissingForward(localMax: Long, serverMax: Long, chatType: Int, peerId: Long, limit: Int = pageSize) {
        // Nothing is requested when serverMax is not above localMax.
        if (localMax >= serverMax) return
        // No value is returned here, so the pull's outcome is not visible in this method.
        TcpService.pullMessages(
            application,
            chatType,
            peerId,
            localMax,
            0L,
            limit,
        )
    }

    /**
     * 用户滚动时按需加载更多（向上）
     */
    private fun loadMoreUp() {
        // 防重复触发：距离上次触发 loadMoreUp 小于等于 1000ms，则直接返回
        val nowMs = System.currentTimeMillis()
        // A trigger within 1000 ms of the last accepted one is ignored. For example, calls at
        // t=5000 and t=5800 run once.
        if (nowMs - lastLoadMoreUpTime <= 1000) return
        lastLoadMoreUpTime = nowMs

        val t = chatType
        val p = peerId
        // The smallest messageId among items whose status is in msgStatusCoreList is the cursor.
        // With no such item the method returns, after the timestamp has already been updated.
        val minId = viewState.value.messageList.filter { it.status in msgStatusCoreList }.minOfOrNull { it.messageId } ?: return
        // 从本地取比当前最小消息ID更早的一页消息
        launch("loadMoreUp") {
            // Older messages come only from the local repository.
            val older = localMsgRepo.pageBefore(t, p, minId, pageSize)
            if (!older.isNullOrEmpty()) {
                // The older page is enriched and prepended at index 0 without de-duplication or
                // showTime computation.
                viewState.value.messageList.addAll(0, enrichMessages(older))
            }
        }
    }


    /**
     * Throttled like loadMoreUp, but newer messages are pulled from the server through TcpService,
     * starting after the largest messageId among items whose status is in msgStatusCoreList.
     */
    private fun loadMoreDown() {
        val now = System.currentTimeMillis()
        if (now - lastLoadMoreDownTime > 1000) {
            lastLoadMoreDownTime = now
        } else {
            return
        }
        // 取当前列表中有效状态消息的最大 messageId，从它之后继续拉取
        val maxId = viewState.value.messageList
            .filter { it.status in msgStatusCoreList }
            .maxOfOrNull { it.messageId } ?: return
        launch("loadMoreDown") {
            TcpService.pullMessages(application, chatType, peerId, maxId, 0L, pageSize)
        }
    }

    /**
     * Does nothing while the emoji bar is shown or once emojis are loaded, so repeated openings do
     * not reload them.
     */
    private fun loadEmojis() {
        if (viewState.value.isShowEmojiAndStickerBar) return
        if (viewState.value.emojis.isEmpty()) {
            setState(LoadEmojisUpdate)
        }
    }

    /** 更新图片文件 */
    private fun updateImageFile(uri: Uri, type: UpdateFileType) {
        // Reading and uploading the Uri happens in updateImageFileAsync.
        launch("updateImageFile") { updateImageFileAsync(uri, type) }
    }

    /** 更新图片/音频/视频文件 */
    internal fun updateImageVoiceVideoFile(file: File, type: UpdateFileType, duration: Int) {
        // The upload runs in uploadImageVoiceVideoFile through a tagged launch.
        launch("updateImageVoiceVideoFile") { uploadImageVoiceVideoFile(file, type, duration) }
    }

    /** 根据type判断文件类型 */
    internal fun fixUpdateFileType(type: UpdateFileType, filePath: String): UpdateFileType {
        // IMAGE and VOICE are kept as given. Any other type is reclassified from the path, with
        // IMAGE checked before VIDEO and FILE as the fallback.
        return when (type) {
            UpdateFileType.IMAGE, UpdateFileType.VOICE -> type
            else -> {
                if (DownLoadFileUtils.isImagePath(filePath)) {
                    UpdateFileType.IMAGE
                } else if (DownLoadFileUtils.isVideoPath(filePath)) {
                    UpdateFileType.VIDEO
                } else {
                    UpdateFileType.FILE
                }
            }
        }
    }

    /** ─── 消息点击分发 ─── */

    private fun onMessageClick(msg: MessageBean) {
        // Types 2 and 5 open the preview, 3 opens the file screen, 22 handles a business card and
        // 23 an invite. Any other type does nothing on click.
        when (msg.messageType) {
            2 -> {
                peerId.toString()
                MainJumpUtils.gotoPreviewScreen(msg)
            }
            5 -> {
                peerId.toString()
                MainJumpUtils.gotoPreviewScreen(msg)
            }
            3 -> {
                MainJumpUtils.gotoFileScreen(0, msg)
            }
            22 -> {
                doBusinessCard(msg)
            }
            23 -> {
                // The sender is compared with DataCenter.myUserId, not _myUserId. My own invite
                // only shows the "this group invite has been sent" toast.
                if (msg.senderId == DataCenter.myUserId) {
                    Toaster.show("该群聊邀请已发送")
                    return
                }
                // Another user's invite is stored in state through MessageClickStateUpdate.
                setState(MessageClickStateUpdate(msg))
            }
        }
    }

    /** ─── 消息长按分发 ─── */

    private fun onMessageLongPress(msg: MessageBean) {
        // The expression's value is unused, so a long press changes nothing here.
        msg.messageType
    }

    /** ─── 复制消息 ─── */

    private fun copyMsg(msg: MessageBean) {
        // copyMsgBody runs inside a tagged launch.
        launch("copyMsg") { copyMsgBody(msg) }
    }

    /** ─── 添加收藏 ─── */

    private fun addCollect(msg: MessageBean) {
        // AddCollectBlock is invoked, and the result of that call is invoked again, inside the
        // launch.
        launch("addCollect") { AddCollectBlock(msg, this@MessageViewModel)()() }
    }

    /** ─── 转发发送 ─── */

    // handleSocketEvent calls this one: the sends run in a scope of their own, so the next event on the
    // bus (collectLatest), such as the first send's ack, does not cancel those to the other chats
    internal fun doFrowardMessage(
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        chats: List<ChatBean>, forwardMsgs: List<MessageBean>
    ): Job = scope.launch { doFrowardMessage(chats, forwardMsgs) }

    /**
     * Ids and seq come from this screen's list even when the target chat is different. The sender
     * name is empty, and msg.exJson is passed along. The message goes straight to TcpService
     * without being added to this list or saved locally.
     */
    internal fun sendForward(chat: ChatBean, msg: MessageBean) {
        // 构建转发消息
        val lastMessageId = getLastMessageId()
        val lastSeq = getLastSeq()
        val sendMessage = MessageUtils.buildSendMessage(
            lastMessageId, lastSeq, msg.content, chat.peerIdLong,
            _myUserId, "", chat.chatType, msg.messageType, chat.peerIdLong, "", msg.exJson
        )
        TcpService.sendMessages(application, sendMessage)
    }

    /**
     * Returns the last item's seq unchanged, or 0 for an empty list.
     */
    private fun getLastSeq(): Long {
        return if (viewState.value.messageList.isNotEmpty()) {
            viewState.value.messageList.last().seq
        } else 0L
    }

    /**
     * Returns the last item's messageId plus 1, for example 500 gives 501, or 0 for an empty list.
     */
    private fun getLastMessageId(): Long {
        return if (viewState.value.messageList.isNotEmpty()) {
            viewState.value.messageList.last().messageId + 1
        } else 0L
    }

    /** ─── 删除消息 ─── */

    private fun delMessages(msgs: List<MessageBean>) {
        // An empty input returns at once. Deletion matches by messageId, so every message whose id
        // is in the set is removed, including all items with id 0 when one of them is deleted.
        if (msgs.isEmpty()) return
        val ids = msgs.map { it.messageId }.toSet()

        launch("delMessage") {
            // This captures the list object itself. Because the setState below installs a new
            // filtered list, restoring it brings back the pre-delete contents.
            val oldList = viewState.value.messageList

            // 先从 UI 移除（乐观更新）
            setState { copy(messageList = messageList.filter { !ids.contains(it.messageId) }.toMutableStateList()) }

            // Any exception from the soft delete becomes false. The exception itself is not
            // logged.
            val success = runCatching {
                localMsgRepo.softDeleteMessagesBatch(
                    chatType,
                    peerId,
                    ids.toList()
                )
            }.fold(onSuccess = { true }, onFailure = { false })

            if (!success) {
                // 删除失败则恢复
                setState { copy(messageList = oldList) }
                // On failure the list is restored and a "delete failed" toast is shown.
                Toaster.show("删除消息失败")
            }
        }
    }

    /** ─── 选中/取消选中消息 ─── */

    private fun toggleSelect(messageId: Long) {
        // A copy of selectedIds is toggled so the state receives a new set instead of a mutated
        // one.
        setState {
            val newList = selectedIds.toMutableSet()
            if (newList.contains(messageId)) newList.remove(messageId) else newList.add(messageId)
            copy(selectedIds = newList)
        }
    }

    /** ─── 撤回消息 ─── */

    private fun recallMessage(msg: MessageBean) {
        // 撤回后的消息
        val updatedMsg = msg.copy(messageType = 10, status = 2)

        // Update the UI first, then persist; roll back the UI if persisting fails
        launch("recallMessage") {
            // The list is replaced with the recalled copy (type 10, status 2) before the local
            // save.
            try {
                setState {
                    copy(
                        messageList = messageList.map { line ->
                            if (line.messageId == msg.messageId) updatedMsg else line
                        }.toMutableStateList()
                    )
                }
                // The recalled copy is written to the local store.
                localMsgRepo.upsertAll(listOf(updatedMsg))
            } catch (e: Throwable) {
                // On any throw, the original msg is put back in the current list, which keeps
                // other changes made since then.
                setState { copy(messageList = viewState.value.messageList.map { line ->
                    if (line.messageId == msg.messageId) msg else line
                }.toMutableStateList()) }
                Timber.e(e, "recallMessage failed to persist")
            }
        }

        // 发送撤回消息
        val recallSendMessage = MessageUtils.buildSendMessage(
            msg.messageId, 0, msg.content, peerId, _myUserId, "", chatType, 10, peerId, ""
        )
        // The recall packet carries the original messageId with seq 0 and type 10. It is sent at
        // once, outside the coroutine, whether or not persisting succeeds.
        TcpService.sendMessages(application, recallSendMessage)
    }

    /** ─── 群撤回（去重 + 回滚防护） ─── */

    private fun groupRecallMessages(msgs: List<MessageBean>) {
        // An empty selection returns at once.
        if (msgs.isEmpty()) return

        val recallIds = msgs.map { it.messageId }.toList()
        val withdrawMessages = msgs.map { msg ->
            msg.copy(messageType = 10, status = 2)
        }

        // The oldList snapshot is a plain copy, so a rollback brings back exactly the list as it
        // was before this recall, discarding any later changes too.
        launch("groupRecallMessages") {
            // 1. 乐观更新（去重：按 messageId 索引）
            val oldList = viewState.value.messageList.toList()
            try {
                // Recalled copies are keyed by messageId, so each matching list item is swapped in
                // one pass.
                val updatedMap = withdrawMessages.associateBy { it.messageId }
                setState {
                    copy(messageList = messageList.map { line ->
                        if (line.messageId in updatedMap) updatedMap[line.messageId]!! else line
                    }.toMutableStateList())
                }

                // 2. 向服务器发送撤回请求
                val flow = groupRepo.removeGroupMessages(peerId, recallIds)
                // The local store is updated only on server success. On error the list is rolled
                // back and a "recall failed" toast is shown.
                flow.subscribe(
                    {
                        // 更新本地缓存为撤回状态（使用已构造的 withdrawMessages）
                        localMsgRepo.upsertAll(withdrawMessages)
                    },
                    {
                        // 3. 失败回滚
                        setState {
                            copy(messageList = oldList.toMutableStateList())
                        }
                        Toaster.show("撤回失败")
                    }
                )
            } catch (e: Throwable) {
                // Throws outside the callbacks also restore oldList and show the same "recall
                // failed" toast.
                setState {
                    copy(messageList = oldList.toMutableStateList())
                }
                Timber.e(e, "groupRecallMessages failed")
                Toaster.show("撤回失败")
            }
        }
    }

    /**
     * 将超时且仍在发送中的消息标记为失败状态
     * 使用日志记录关键操作
     */
    internal fun handleMessageTimeout(nonce: Long) {
        // Only a message still at status -1 becomes 4. Messages already acknowledged or updated
        // are left alone.
        Timber.w("handleMessageTimeout 消息超时: nonce=$nonce")
        launch("handleMessageTimeout"){
            val currentState : MessageContract.State = viewState.value
            val list: MutableList<MessageBean> = currentState.messageList
            val index = list.indexOfFirst { it.nonce == nonce }
            if (index < 0) {
                return@launch
            }
            val old = list[index]
            // Returns when the status is anything other than -1.
            if (old.status != -1) return@launch
            val updated = old.copy(status = 4)
            withContext(Dispatchers.Main) {
                // The list write happens on the main thread.
                list[index] = updated
            }
            withContext(Dispatchers.IO) {
                // The failed state is saved through SaveFailedMessageTask on Dispatchers.IO.
                SaveFailedMessageTask(this@MessageViewModel, updated)()
            }
            Timber.w("handleMessageTimeout 消息已标记为失败: nonce=$nonce, messageId=${old.messageId}")
        }
    }
    /**
     * 群消息撤销：从消息列表中移除被撤回的消息并提交给 UI
     */
    internal fun handleGroupRecallMessagesUIUpdate(delMessageIdList: List<Long>) {
        // An empty id list does nothing.
        if (delMessageIdList.isEmpty()) return
        launch("handleGroupRecallMessages") {
            val currentState : MessageContract.State = viewState.value
            val messageList = currentState.messageList
            // The reducer removes the recalled items from the same list in place and returns the
            // unchanged state object.
            setState {
                messageList.removeAll { it.messageId in delMessageIdList }
                this
            }
        }
    }

    //分享名片
    internal fun doShareBusinessCard(groupMembers: List<FriendBean>) {
        // Only the element returned by getSF(0) is shared. When that is null nothing is sent. The
        // type-22 message goes straight to TcpService and is not added to this list or saved here.
        groupMembers.getSF(0)?.let { friend->
            val content : String = ContentBean.toFriendContent(friend)
            val sendMsg = MessageUtils.buildSendMessage(
                input = content,
                peerId = peerId,
                myUserId = _myUserId,
                myUserName = "",
                chatType = chatType,
                msgType = 22,
                receiverId = peerId,
                receiverName = ""
            )
            TcpService.sendMessages(application, sendMsg)
        }
    }


    /**
     * 输入@字的人名
     */
    fun inputAtGroupMembers(groupMembers: List<GroupMemberBean>, currentInputWords: String = "") {
        // The new input is pushed to the text field as an effect, not stored in state.
        val newInput = buildInputAfterAt(currentInputWords, groupMembers)
        setEffect(UpdateInputEffect(newInput))
    }

    /**
     * 在当前输入后追加 @成员名：先去掉末尾未完成的 @ 关键词（最后一个 @ 之后不含空白），
     * 已经 @ 过的成员不再追加。
     */
    internal fun buildInputAfterAt(
        currentInputWords: String,
        list: List<GroupMemberBean>
    ): String {
        // With input "hi @Al" and members Alice and Bob, the partial "@Al" is dropped and the
        // result is "hi @Alice @Bob ". With "hi @Bob ok", the text is kept and the result is "hi
        // @Bob ok @Alice ".
        if (list.isEmpty()) return currentInputWords
        val atIndex = currentInputWords.lastIndexOf('@')
        val baseInput = if (atIndex >= 0) {
            val afterAt = currentInputWords.substring(atIndex + 1)
            // A whitespace after the last @ means it is a finished mention, so the input is kept
            // whole.
            if (Regex("\\s").containsMatchIn(afterAt)) currentInputWords else currentInputWords.substring(0, atIndex)
        } else currentInputWords
        // Names are trimmed and empty ones dropped. Duplicate display names yield one candidate.
        val candidates = list.mapNotNull { member ->
            val name = member.showNickName?.trim().orEmpty()
            if (name.isEmpty()) null else "@$name"
        }.distinct()
        // When no member has a usable name, the original input, including any partial @ word, is
        // returned.
        if (candidates.isEmpty()) return currentInputWords
        val existingNames = mutableSetOf<String>()
        // A mention runs from @ to the next whitespace or @, so a name containing a space only
        // matches up to that space.
        val mentionRegex = Regex("@([^\\s@]+)")
        mentionRegex.findAll(baseInput).forEach { m ->
            val name = m.groupValues[1].trim()
            if (name.isNotEmpty()) existingNames.add(name)
        }
        val toAppend = candidates.filter { item ->
            val name = item.removePrefix("@").trim()
            name !in existingNames
        }
        // A separating space is added only when the base text is non-empty and does not already
        // end in a space or a newline.
        val needLeadingSpace = baseInput.isNotEmpty() && !baseInput.endsWith(" ") && !baseInput.endsWith("\n")
        return buildString {
            append(baseInput)
            if (toAppend.isNotEmpty()) {
                if (needLeadingSpace) append(' ')
                toAppend.forEach { append(it);append(' ') }
            }
        }
    }
    /**
     * 拉取一次朋友信息
     */
    internal fun fetchFriendOnce() {
        // A null friend is ignored, and errors go to onFetchFriendOnceError.
        launch("fetchFriendOnce") {
            subscribe(flow =
                friendRepo.getFriendInfo(peerId),
                onSuccess = { friend -> friend?.let { fetchFriendOnce(it) } },
                onError = { onFetchFriendOnceError(it) }
            )
        }
    }

    /**
     * 定时拉取联系人信息，重新开始前会取消上一次的轮询
     */
    fun startFriendPolling(intervalMillis: Long = 60000L, initialDelayMillis: Long = 60000L) {
        // Any previous loop is cancelled. The first fetch happens at once, then one follows every
        // intervalMillis, 60 seconds by default.
        friendFetchJob?.cancel()
        friendFetchJob = viewModelScope.launch {
            while (isActive) {
                // fetchFriendOnce starts its own coroutine, so the loop does not wait for a
                // response before delaying.
                fetchFriendOnce()
                delay(intervalMillis)
            }
        }
    }

    /**
     * 暂停拉取联系人信息（组件销毁时调用）
     */
    fun stopFriendPolling() {
        // Nulling the job makes a later start begin clean.
        friendFetchJob?.cancel()
        friendFetchJob = null
    }

    /**
     * The chat is marked inactive and friend polling and socket collection are stopped, after the
     * base class clears its state.
     */
    override fun onCleared() {
        super.onCleared()
        ActiveChatState.exit()
        stopFriendPolling()
        socketEventsJob?.cancel()
        socketEventsJob = null
    }

    /** 同意邀请 */
    private fun requestAgreeInvite(agreeInviteMsg: MessageBean) {
        // The invite request runs through AgreeInviteRequest with this view model.
        launch("requestAgreeInvite") {
            AgreeInviteRequest(agreeInviteMsg, this@MessageViewModel)()
        }
    }


    /** 发送收藏消息，链接类型按 1 发送。 */
    // ---------- 收藏 ----------
    internal fun doSendCollectMsg(collectBean: CollectBean) {
        // A LINK collect is sent as type 1, and a null collectType becomes 0 through orZero.
        val collectType = if (collectBean.collectType.orZero()== CollectUtils.CollectType.LINK.type )
            1
        else
            collectBean.collectType.orZero()
        launch("doSendCollectMsg") {
            doSendCollectMsg(collectBean, collectType)
        }
    }



    /**
     * 发送名片消息
     */
    private fun sendBusinessCard(msg: MessageBean) {
        // The message is sent as given, without adding it to the list or saving it locally.
        launch("doBusinessCard") {
            TcpService.sendMessages(application, msg)
        }
    }
    /**
     * 向当前会话对象发起好友申请（来源：群）
     */
    private fun createApplyForm(remark: String) {
        // The application targets peerId with the given remark and the GROUP source type, and
        // passes 0 for both numeric arguments.
        launch ("addFriend") {
            ContentBean.toFriendBean(viewState.value.businessCard.content)
            val flow = authRepo.createApplyForm(
                _myUserId,
                peerId,
                remark,
                0,
                0,
                ApplyFriendUtils.AddFriendSource.GROUP.type
            )
            // The result goes to onApplyFormSuccess or onApplyFormFailure.
            subscribe(flow, { onApplyFormSuccess(it) }, { onApplyFormFailure(it) })
        }
    }


}
