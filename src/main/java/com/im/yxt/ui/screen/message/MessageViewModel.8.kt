package com.im.yxt.ui.screen.message

import androidx.lifecycle.viewModelScope
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.ActiveChatState
import com.im.yxt.common.extensions.getSF
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.entity.CollectBean
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.utils.application
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.socket.TcpService
import com.im.yxt.ui.screen.apply.friend.ApplyFriendUtils
import com.im.yxt.ui.screen.message.collect.CollectUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MessageViewModel(
    val authRepo: IAuthRepository,
    private val friendRepo: IFriendRepository
) : BaseViewModel<MessageContract.Event, MessageContract.State, MessageContract.Effect>() {

    var peerId: Long = 0

    var chatType : Int = 1

    private var _myUserId: Long = 0L

    private var friendFetchJob: Job? = null
    private var socketEventsJob: Job? = null

    /**
     * 将超时且仍在发送中的消息标记为失败状态
     * 使用日志记录关键操作
     */
    private fun handleMessageTimeout(nonce: Long) {
        Timber.w("handleMessageTimeout 消息超时: nonce=$nonce")
        launch("handleMessageTimeout"){
            val currentState : MessageContract.State = viewState.value
            val list: MutableList<MessageBean> = currentState.messageList
            val index = list.indexOfFirst { it.nonce == nonce }
            // The message may already be gone from the list, for example after a recall; then
            // nothing is marked or stored.
            if (index < 0) {
                return@launch
            }
            val old = list[index]
            // Only a message still in status -1 (sending) becomes 4 (failed); one already
            // acknowledged or failed keeps its status, so a late timeout changes nothing.
            if (old.status != -1) return@launch
            val updated = old.copy(status = 4)
            // The list entry is replaced on Main before the failed copy is stored on IO, so the UI
            // shows the failure even while the write is still running.
            withContext(Dispatchers.Main) {
                list[index] = updated
            }
            withContext(Dispatchers.IO) {
                persistFailedMessage(updated)
            }
            Timber.w("handleMessageTimeout 消息已标记为失败: nonce=$nonce, messageId=${old.messageId}")
        }
    }
    /**
     * 群消息撤销：从消息列表中移除被撤回的消息并提交给 UI
     */
    private fun handleGroupRecallMessagesUIUpdate(delMessageIdList: List<Long>) {
        if (delMessageIdList.isEmpty()) return
        launch("handleGroupRecallMessages") {
            val currentState : MessageContract.State = viewState.value
            val messageList = currentState.messageList
            setState {
                // The state's own list is changed in place, and the same state object is returned.
                messageList.removeAll { it.messageId in delMessageIdList }
                this
            }
        }
    }

    //分享名片
    private fun doShareBusinessCard(groupMembers: List<FriendBean>) {
        // Only the first member is shared; an empty list sends nothing.
        groupMembers.getSF(0)?.let { friend->
            val content : String = ContentBean.toFriendContent(friend)
            val sendMsg = MessageUtils.buildSendMessage(
                content = content,
                peerId = peerId,
                fromId = _myUserId,
                nickName = "",
                type = chatType,
                contentType = 22,
                sendTo = peerId,
                tmpMsgId = ""
            )
            TcpService.sendMessages(application, sendMsg)
        }
    }


    /**
     * 输入@字的人名
     */
    fun inputAtGroupMembers(groupMembers: List<GroupMemberBean>, currentInputWords: String = "") {
        val newInput = buildInputAfterAt(currentInputWords, groupMembers)
        setEffect { MessageContract.Effect.AtGroupMembersEffect(newInput) }
    }

    /**
     * 在当前输入后追加 @成员名：先去掉末尾未完成的 @ 关键词（最后一个 @ 之后不含空白），
     * 已经 @ 过的成员不再追加。
     */
    private fun buildInputAfterAt(
        currentInputWords: String,
        list: List<GroupMemberBean>
    ): String {
        if (list.isEmpty()) return currentInputWords
        // An unfinished @ keyword is trimmed: "hi @al" becomes "hi ", but "hi @al x" stays whole
        // because whitespace follows the last @.
        val atIndex = currentInputWords.lastIndexOf('@')
        val baseInput = if (atIndex >= 0) {
            val afterAt = currentInputWords.substring(atIndex + 1)
            if (Regex("\\s").containsMatchIn(afterAt)) currentInputWords else currentInputWords.substring(0, atIndex)
        } else currentInputWords
        // Blank or null names are dropped and duplicate names are appended once.
        val candidates = list.mapNotNull { member ->
            val name = member.showNickName?.trim().orEmpty()
            if (name.isEmpty()) null else "@$name"
        }.distinct()
        // If no member has a usable name, the original input is returned, so a half-typed @
        // keyword is kept.
        if (candidates.isEmpty()) return currentInputWords
        val existingNames = mutableSetOf<String>()
        val mentionRegex = Regex("@([^\\s@]+)")
        // Mentions already in the text are skipped: with "@Ann " and members Ann and Bob, only
        // "@Bob " is appended.
        mentionRegex.findAll(baseInput).forEach { m ->
            val name = m.groupValues[1].trim()
            if (name.isNotEmpty()) existingNames.add(name)
        }
        val toAppend = candidates.filter { item ->
            val name = item.removePrefix("@").trim()
            name !in existingNames
        }
        // A space separates the old text from the new mentions: "hi" plus Bob gives "hi @Bob ".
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
    private fun fetchFriendOnce() {
        launch("fetchFriendOnce") {
            subscribe(flow =
                friendRepo.getFriendInfo(peerId),
                onSuccess = { friend -> setState { copy(friendInfo = friend) } },
                onError = { }
            )
        }
    }

    /**
     * 定时拉取联系人信息，重新开始前会取消上一次的轮询
     */
    fun startFriendPolling(intervalMillis: Long = 60000L, initialDelayMillis: Long = 60000L) {
        // Cancelling first keeps a single polling loop per view model.
        friendFetchJob?.cancel()
        friendFetchJob = viewModelScope.launch {
            while (isActive) {
                // The fetch starts right away and then every intervalMillis; the loop does not
                // wait for the request to finish.
                fetchFriendOnce()
                delay(intervalMillis)
            }
        }
    }

    /**
     * 暂停拉取联系人信息（组件销毁时调用）
     */
    fun stopFriendPolling() {
        friendFetchJob?.cancel()
        friendFetchJob = null
    }

    override fun onCleared() {
        super.onCleared()
        // The chat is marked as left, and both background jobs are stopped once the view model is
        // cleared.
        ActiveChatState.exit()
        stopFriendPolling()
        socketEventsJob?.cancel()
        socketEventsJob = null
    }

    /** 同意邀请 */
    private fun requestAgreeInvite(agreeInviteMsg: MessageBean) {
        launch("requestAgreeInvite") {
            handleAgreeInvite(agreeInviteMsg, this@MessageViewModel)
        }
    }


    /** 发送收藏消息，链接类型按 1 发送。 */
    // ---------- 收藏 ----------
    private fun doSendCollectMsg(collectBean: CollectBean) {
        // Link collections are sent with type 1; other types keep their value, and null becomes 0.
        val collectType = if (collectBean.collectType.orZero()== CollectUtils.CollectType.LINK.type )
            1
        else
            collectBean.collectType.orZero()
        launch("doSendCollectMsg") {
            sendCollectMessage(collectBean, this@MessageViewModel, collectType)
        }
    }



    /**
     * 发送名片消息
     */
    private fun doBusinessCard(msg: MessageBean) {
        launch("doBusinessCard") {
            TcpService.sendMessages(application, msg)
        }
    }
    /**
     * 向当前会话对象发起好友申请（来源：群）
     */
    private fun createApplyForm(remark: String) {
        launch ("addFriend") {
            ContentBean.toFriendBean(viewState.value.businessCard.content)
            val flow = authRepo.createApplyForm(
                get_myUserId(),
                peerId,
                remark,
                0,
                0,
                ApplyFriendUtils.AddFriendSource.GROUP.type
            )
            subscribe(flow, { }, { })
        }
    }

    internal enum class ScrollPolicy {
        Auto,
        ForceIfAtBottom,
        Force,
        Never
    }

}
