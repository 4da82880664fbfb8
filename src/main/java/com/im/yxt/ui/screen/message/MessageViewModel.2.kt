package com.im.yxt.ui.screen.message

import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.utils.application
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.socket.TcpService
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.friend.choose.ChooseUtils
import com.im.yxt.ui.screen.message.group.member.choose.ChooseMemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class MessageViewModel : BaseViewModel<MessageContract.Event, MessageContract.State, MessageContract.Effect>() {

    private var _myUserId: Long = 0L

    private val localMsgRepo: LocalMessageRepository = LocalMessageRepository()

    private var chatType: Int = ChatsContract.ChatType.PRIVATE.type

    private var peerId: Long = 0L

    private var isAtBottom: Boolean = true

    override fun handleEvents(event: MessageContract.Event) {
        when (event) {
            is MessageContract.Event.GotoSetting -> gotoMsgSetting()
            is MessageContract.Event.LoadMoreDown -> loadMoreDown()
            is MessageContract.Event.LoadMoreUp -> loadMoreUp()
            // 列表是否处于底部
            is MessageContract.Event.ViewportChanged -> isAtBottom = event.atBottom
            is MessageContract.Event.InputWordsEvent -> setState { reduce(event) }
            is MessageContract.Event.SendMessage -> sendMessage(event.inputWords, event.atList)
            is MessageContract.Event.ReadMessage -> readMessage(event.msg)
            is MessageContract.Event.ShowKeyBoard -> {
                // The reducer runs only when the emoji bar, the more bar or the voice input is
                // showing. The keyboard effect and the scroll always run.
                viewState.value.let {
                    if (it.isShowEmojiAndStickerBar || it.isShowBottomMoreBar || it.isShowVoice) {
                        setState { reduceWhenShowKeyBoard() }
                    }
                }
                setEffect { MessageContract.Effect.ShowInputKeyboard }
                scrollToBottom()
            }

            is MessageContract.Event.HideKeyBoard -> {
                setEffect { MessageContract.Effect.HideInputKeyboard }
            }

            is MessageContract.Event.ShowEmojiAndStickerBar -> {
                launch(tag = "ShowEmojiAndStickerBar") {
                    withContext(Dispatchers.IO) {
                    }
                    withContext(Dispatchers.Main) {
                        // 收起键盘并展开表情面板
                        setEffect { MessageContract.Effect.HideInputKeyboard }
                        setState { reduceWhenOpenEmojiAndStickerBar() }
                    }
                }
            }

            is MessageContract.Event.SwitchShowBottomMoreBar -> {
                launch(tag = "SwitchShowBottomMoreBar") {
                    setEffect { MessageContract.Effect.HideInputKeyboard }
                    setState { reduceWhenSwitchBottomMoreBar() }
                    // This scroll passes a 500 ms animDelay, unlike the plain scrollToBottom calls
                    // elsewhere.
                    scrollToBottom(animDelay = 500L)
                }
            }

            is MessageContract.Event.UpdateImageVoiceVideoFile -> {
                updateImageFile(event.uri, event.type)
            }

            is MessageContract.Event.UpdateVoice -> {
                if (event.duration > 59) {
                    Toaster.show("录音时长不超过一分钟~~！")
                }
                updateImageVoiceVideoFile(
                    file = event.file,
                    type = event.type,
                    duration = event.duration,
                )
            }

            is MessageContract.Event.ShowVoiceInput -> {
                setEffect { MessageContract.Effect.HideInputKeyboard }
                setState { reduceWhenVoiceInput() }
            }

            is MessageContract.Event.OnListClick -> {
                // 点击消息列表区域，收起表情面板/更多面板/键盘
                Timber.d("OnListClick 事件")
                setEffect { MessageContract.Effect.HideInputKeyboard }
                val state = viewState.value
                Timber.d("OnListClick 当前状态, isShowBottomMoreBar=${state.isShowBottomMoreBar}, isShowEmojiAndStickerBar=${state.isShowEmojiAndStickerBar}")
                if (state.isShowBottomMoreBar || state.isShowEmojiAndStickerBar) {
                    Timber.d("OnListClick 触发 setState")
                    setState { reduceWhenListClick() }
                }
            }

            is MessageContract.Event.OnMessageClick -> {
                // 点击消息 收起表情面板/更多面板/键盘
                setEffect { MessageContract.Effect.HideInputKeyboard }
                setState { reduceWhenMessageClick() }
                onMessageClick(event.msg)
            }

            is MessageContract.Event.OnMessageLongPress -> {
                onMessageLongPress(event.msg)
            }

            is MessageContract.Event.GotoCollect -> {
                setState { reduceWhenGotoCollect() }
                MainJumpUtils.gotoCollectScreen(0)
            }

            is MessageContract.Event.GotoShareBusinessCard -> {
                setState { reduceWhenInvokeSystemFunction() }
                MainJumpUtils.gotoChooseScreen(
                    source = ChooseUtils.ChooseType.SHARE_BUSINESS_CARD.type,
                    selMode = ChooseMemUtils.SelMode.SINGLE.type,
                    peerId = if (chatType == ChatsContract.ChatType.PRIVATE.type) peerId else 0L,
                )
            }

            is MessageContract.Event.CopyMessage -> {
                copyMsg(event.msg)
            }

            is MessageContract.Event.CollectMessage -> {
                addCollect(event.msg)
            }

            is MessageContract.Event.ForwardMessage -> {
                MainJumpUtils.gotoForwardScreen(0, listOf(event.msg))
            }

            is MessageContract.Event.ForwardMulSelMessages -> {
                val selectedIds = viewState.value.selectedIds
                val messageList = viewState.value.messageList
                val selectedMsgList = ArrayList<MessageBean>()
                // Messages with messageId 0 are never picked, even if 0 is among the selected ids.
                // The result follows list order, not the order of selection.
                messageList.forEach { msg ->
                    if (msg.messageId != 0L) {
                        if (selectedIds.contains(msg.messageId)) {
                            selectedMsgList.add(msg)
                        }
                    }
                }
                setState { reduceWhenForwardMulSelMessages() }
                MainJumpUtils.gotoForwardScreen(0, selectedMsgList)
            }

            is MessageContract.Event.GroupRecallMulSelMessages -> {
                val selectedIds = viewState.value.selectedIds
                val messageList = viewState.value.messageList
                val selectedMsgList = ArrayList<MessageBean>()
                // Same filter as forwarding: messageId 0 is skipped and list order is kept.
                messageList.forEach { msg ->
                    if (msg.messageId != 0L) {
                        if (selectedIds.contains(msg.messageId)) {
                            selectedMsgList.add(msg)
                        }
                    }
                }
                setState { reduceWhenGroupRecallMulSelMessage(groupRecallMsgList = selectedMsgList) }
            }

            is MessageContract.Event.RecallMessage -> {
                recallMessage(msg = event.msg)
            }

            is MessageContract.Event.DeleteMessage -> {
                delMessages(listOf(event.msg))
            }

            is MessageContract.Event.MulSelectMessage -> {
                setEffect { MessageContract.Effect.HideInputKeyboard }
                setState { reduceWhenMulSelectEvent() }
            }

            is MessageContract.Event.GroupMsgRecallMessage -> {
                setState { reduceWhenGroupRecallMsgEvent(groupRecallMsgList = listOf(event.msg)) }
            }

            is MessageContract.Event.CancelMulClickEvent -> {
                setState { reduceWhenCancelMulClickEvent() }
            }

            is MessageContract.Event.OnMulModelItemCLickEvent -> {
                toggleSelect(event.msg.messageId)
            }

            is MessageContract.Event.ShowChooseAtMembers -> {
                // 群聊 @ 成员：仅群聊入口走这里
                if (chatType == ChatsContract.ChatType.GROUP.type) {
                    ChooseMemUtils.setLocalGroupInfo(viewState.value.groupInfo)
                    MainJumpUtils.gotoChooseMemScreen(
                        source = peerId,
                        memChooseType = ChooseMemUtils.MemChooseType.AT_GROUP_MEMBERS.type,
                        selMode = ChooseMemUtils.SelMode.SINGLE_MUL.type,
                    )
                }
            }

            is MessageContract.Event.FailedReSend -> {
                reSendFailedMessage(msg = event.msg)
            }

            is MessageContract.Event.OnConfirmAgreeInvite -> {
                setState { reduceWhenConfirmAgreeInvite() }
                // The invite message is read after the confirm reducer has been applied.
                requestAgreeInvite(viewState.value.agreeInviteMsg)
            }

            is MessageContract.Event.OnDismissDialogAgreeInvite -> {
                setState { reduceWhenDismissDialogAgreeInvite() }
            }

            is MessageContract.Event.GotoApplyGroupListScreen -> {
                MainJumpUtils.gotoApplyGroupListScreen(0, viewState.value.groupInfo)
            }

            is MessageContract.Event.GotoNotice -> {
                MainJumpUtils.gotoNoticeScreen(0, viewState.value.groupInfo)
            }

            is MessageContract.Event.ApplyFriend -> {
                setState { reduceWhenApplyFriendConfirm() }
                createApplyForm(event.remark)
            }

            is MessageContract.Event.OnDismissDialogApplyFriend -> {
                setState { reduceWhenDialogApplyFriendCancel() }
            }

            is MessageContract.Event.ShowDialogApplyFriend -> {
                setState { reduceWhenShowDialogApplyFriend() }
            }

            is MessageContract.Event.ScrollToBottom -> {
                scrollToBottom()
            }

            is MessageContract.Event.OnKeyboardVisibleChanged -> {
                // 键盘弹出时收起底部面板（表情/更多）并滚到底部
                if (event.visible) {
                    val state = viewState.value
                    // Panels are collapsed only when one is open. The scroll still runs on every
                    // keyboard show.
                    if (state.isShowEmojiAndStickerBar || state.isShowBottomMoreBar) {
                        setState { reduceWhenKeyboardShown() }
                    }

                    scrollToBottom(delayMillis = 100L)
                }
            }

            is MessageContract.Event.OnConfirmGroupRecall -> {
                // The recall list is captured before the reducer runs, so the recall uses the
                // messages that were selected when the dialog was confirmed.
                val groupRecallMsgList = viewState.value.groupRecallMsgList
                setState { reduceWhenConfirmGroupRecall() }
                groupRecallMessages(groupRecallMsgList)
            }

            is MessageContract.Event.OnDismissDialogGroupRecall -> {
                setState { reduceWhenDismissDialogGroupRecall() }
            }

            // 自动发送测试
            is MessageContract.Event.StartAutoSendTest -> {
                startAutoSendTest()
            }

            is MessageContract.Event.StopAutoSendTest -> {
                stopAutoSendTest()
            }
        }
    }

    private fun gotoMsgSetting() {
        // Any chat type other than private or group does nothing.
        when (chatType) {
            ChatsContract.ChatType.PRIVATE.type -> {
                MainJumpUtils.gotoPersonalSettingScreen(userId = peerId)
            }

            ChatsContract.ChatType.GROUP.type -> {
                // The group setting screen takes the group id as a string.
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
        // The last message id and seq are read before building, so the new message is placed after
        // the latest one in the current list.
        val lastMsgId = getLastMessageId()
        val messageSeq = getLastSeq()
        val msg = MessageUtils.buildSendMessage(
            lastMessageId = lastMsgId,
            messageSeq = messageSeq,
            content = inputWords,
            peerId = peerId,
            myUserId = _myUserId,
            myNickName = viewState.value.userInfo.displayName,
            chatType = chatType,
            messageType = 1,
            receiverId = peerId,
            receiverName = "",
            atMemberIds = MessageUtils.getAtMembersIdFromText(inputWords, atList),
        )
        // The built message goes through the same path as a resend: status adjustment, local list,
        // persistence, then the socket.
        sendMessage(msg = msg)
        setEffect { MessageContract.Effect.ScrollToBottomEffect }
        // This state update runs after the message has been handed to the socket, not after any
        // server reply.
        setState { reduceWhenSendMessageSuccess() }
    }

    /**
     * 发送消息（已构建好的消息）
     */
    internal fun sendMessage(msg: MessageBean) {
        // 发送的时候修改消息状态
        var message = msg
        // The status is adjusted once, before the list update and the save, so the on-screen copy,
        // the stored copy and the sent copy all carry the same status. The result depends on chat
        // type and the status passed in.
        message = message.copy(status = MessageUtils.getMessageStatusByNoNetwork(chatType, message.status))

        // 按 nonce 替换已有的本地消息，否则新增
        val localIndex = viewState.value.messageList.indexOfFirst { it.nonce == message.nonce }
        if (localIndex >= 0) {
            viewState.value.messageList[localIndex] = message
        } else {
            addSendingMessage(message)
        }
        // 本地持久化消息
        launch("local message save") {
            // A failed save is only printed. It does not stop the socket send below.
            try {
                localMsgRepo.upsertAll(listOf(message))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 发送消息 发包
        TcpService.sendMessages(application, message)
        setEffect { MessageContract.Effect.ScrollToBottomEffect }
    }

}
