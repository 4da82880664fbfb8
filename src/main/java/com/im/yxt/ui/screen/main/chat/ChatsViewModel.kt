/*
 * Holds the conversation list and turns ChatsContract events, server responses and bus events into
 * state. initData is the starting point: it shows locally stored chats if the list is still empty,
 * then fetches from the server, and starts one collector on MessageEventBus and one on
 * CommonEventBus. Every list change goes through setChats, which sorts, replaces the list,
 * rebuilds the per-peer unread map and broadcasts the total. Deleting a chat and marking all read
 * end in a refetch rather than a local edit.
 */
package com.im.yxt.ui.screen.main.chat

import androidx.lifecycle.viewModelScope
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.ActiveChatState
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.common.network.entity.CreateGroupReq
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.entity.SetTopAndDndReq
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.chat.IChatRepository
import com.im.yxt.repo.chat.LocalChatRepository
import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 会话列表：本地库先显示，再以服务器列表同步；置顶、隐藏、删除、一键已读、创建群聊；
 * 实时消息更新对应会话的摘要与未读数。
 */
class ChatsViewModel(
    private val chatRepository: IChatRepository,
    localChatRepository: LocalChatRepository,
    private val groupRepository: IGroupRepository,
    private val friendRepository: IFriendRepository,
    private val localMessageRepository: LocalMessageRepository,
    localGroupMemberRepository: LocalGroupMemberRepository,
    private val authRepository: IAuthRepository,
    private val authLocalDataSource: AuthLocalDataSource,
) : BaseViewModel<ChatsContract.Event, ChatsContract.State, ChatsContract.Effect>() {

    /**
     * Internal so package-level helpers that take this view model as a parameter can reach the
     * local stores.
     */
    internal val localChatRepo = localChatRepository
    internal val localGroupMemberRepo = localGroupMemberRepository

    /**
     * Set by the first initData call, so loading and the bus collectors start once per view model;
     * RefreshOnResume is also ignored until then.
     */
    var isInint = false

    fun initData() {
        if (isInint) return
        isInint = true
        setState(ShortCodesLoaded)
        // 先显示本地会话，再拉取服务器列表
        launch("loadLocalChats") {
            val local = withContext(Dispatchers.IO) { loadProcessedChats() }
            // Local chats are applied only while the list is still empty, so they never replace a
            // list that arrived first.
            if (viewState.value.chatList.isEmpty()) setChats(local)
            // Called only after the local step, so the server fetch starts once local loading has
            // finished.
            fetchChats()
        }
        // The collectors start right away, without waiting for the local load launched above.
        observeEvents()
    }

    override fun setInitialState() = ChatsContract.State()

    override fun handleEvents(event: ChatsContract.Event) {
        when (event) {
            is ChatsContract.Event.RefreshOnResume -> if (isInint) fetchChats(refresh = true)
            is ChatsContract.Event.RefreshUnReadMsgCountEvent -> emitUnreadCount()
            is ChatsContract.Event.ChatClickEvent -> gotoMessageScreen(event.chatBean)
            is ChatsContract.Event.PinEvent -> pinChat(event.chatBean)
            is ChatsContract.Event.HideEvent -> hideChat(event.chatBean)
            is ChatsContract.Event.DelEvent -> delChat(event.chatBean)
            is ChatsContract.Event.LongPressSel -> markSelected(event.chatBean, true)
            is ChatsContract.Event.LongPressDismiss -> markSelected(event.chatBean, false)
            is ChatsContract.Event.OneKeyRead -> oneKeyRead()
            is ChatsContract.Event.ScanQr -> MainJumpUtils.gotoScanScreen(0)
            is ChatsContract.Event.GotoAddFriend -> MainJumpUtils.gotoAddFriend(0)
            is ChatsContract.Event.ShowCreateGroupDialog -> setState { copy(isShowCreateGroupDialog = true) }
            is ChatsContract.Event.OnDismissCreateGroupDialog -> setState { copy(isShowCreateGroupDialog = false) }
            is ChatsContract.Event.OnCreateGroupConfirm -> createGroup(event.groupName, event.groupDesc)
        }
    }

    /**
     * 拉取服务器会话列表；groupBean 非空时（刚创建的群）同步后进入该群会话。
     */
    fun fetchChats(groupBean: GroupBean? = null, refresh: Boolean = false) {
        launch("fetchChats") {
            // A refresh sets RefreshingOn, otherwise FetchChatsLoading; RefreshingOff follows
            // subscribe whichever callback ran.
            setState(if (refresh) RefreshingOn else FetchChatsLoading)
            chatRepository.getChatsFlow(DataCenter.myUserId.toString()).subscribe(
                onSuccess = { applyFetchedChats(it, groupBean) },
                onError = { onFetchChatsFailed(it) },
            )
            setState(RefreshingOff)
        }
    }

    /** 排序：置顶在前，其次最新消息在前，同时间按 chatKey 倒序 */
    internal fun preprocessChats(chats: List<ChatBean>): List<ChatBean> = chats.sortedWith(
        ChatKeyDescendingComparator(compareByDescending<ChatBean> { it.top == true }.then(SendTimeDescendingComparator()))
    )

    /** 替换列表并刷新各会话未读数与总未读数 */
    internal fun setChats(list: List<ChatBean>) {
        // Pinned first, then newer sendTime, then descending chatKey; e.g. unpinned A at 100,
        // pinned B at 50 and unpinned C at 200 sort as B, C, A.
        val chats = preprocessChats(list)
        setState(ReplaceChatListState(chats))
        // Rebuilt from scratch on each call and keyed by peer id; if two chats share a peer id,
        // only the later one's count is kept, and a null num counts as 0.
        viewState.value.unreadMsgCountList.value =
            ConcurrentHashMap(chats.associate { it.peerIdLong to (it.num ?: 0) })
        emitUnreadCount()
    }

    private fun emitUnreadCount() {
        // The total is the sum of the per-peer map, not of the chat list.
        CommonEventBus.tryEmit(CommonEvent.UnReadChatAllCount(viewState.value.unreadMsgCountList.value.values.sum()))
    }

    fun gotoMessageScreen(chat: ChatBean) {
        // Navigation is left to the screen that collects this effect.
        setEffect { ChatsContract.Effect.GotoMessageEffect(chat) }
    }

    private fun pinChat(chat: ChatBean) {
        launch("pinChat") {
            // Requests the opposite of the current pin state; a null top counts as unpinned, so
            // the request pins.
            val top = chat.top != true
            // Groups and private chats go to different repositories, identified by groupId or
            // friendId in the request.
            if (chat.isGroup) {
                groupRepository.setTopAndDnd(SetTopAndDndReq(groupId = chat.peerIdLong, userId = DataCenter.myUserId, top = top))
                    .subscribe(onSuccess = { refreshChatsAfterGroupPin(this@ChatsViewModel) }, onError = ::logSetGroupPinFailure)
            } else {
                friendRepository.setTopAndDndPrivate(SetTopAndDndReq(userId = DataCenter.myUserId, friendId = chat.peerIdLong, top = top))
                    .subscribe(onSuccess = { refreshChatsAfterFriendPin(this@ChatsViewModel) }, onError = ::logSetFriendPinFailure)
            }
        }
    }

    private fun hideChat(chat: ChatBean) {
        launch("hideChat") {
            if (chat.isGroup) {
                chatRepository.hideGroupChat(chat.peerIdLong)
                    .subscribe(onSuccess = { refreshChatsAfterHide(this@ChatsViewModel) }, onError = ::logHideGroupChatFailure)
            } else {
                chatRepository.hidePrivateChat(chat.peerIdLong)
                    .subscribe(onSuccess = { refreshChatsAfterHide(this@ChatsViewModel) }, onError = ::logHideSingleChatFailure)
            }
        }
    }

    /** 删除会话：服务器清空并隐藏（置顶的一并取消），本地消息一并清除 */
    private fun delChat(chat: ChatBean) {
        launch("delChat") {
            // Deleting a pinned chat also asks the server to cancel pinning.
            val cancelTop = chat.top == true
            val flow = if (chat.isGroup) chatRepository.delGroupChat(chat.peerIdLong, cancelTop)
            else chatRepository.delPrivateChat(chat.peerIdLong, cancelTop)
            // Local messages are cleared only after the server call succeeds, then the list is
            // refetched; on error only a log is written.
            flow.subscribe(onSuccess = {
                withContext(Dispatchers.IO) { localMessageRepository.clearMessage(chat.chatType, chat.peerIdLong) }
                fetchChats(refresh = true)
            }, onError = { it.printAppError() })
        }
    }

    private fun oneKeyRead() {
        launch("oneKeyRead") {
            chatRepository.oneKeyRead().subscribe(
                onSuccess = { fetchChats(refresh = true) },
                onError = { it.printAppError() },
            )
        }
    }

    private fun createGroup(name: String, desc: String) {
        // The dialog closes before the request starts, so it stays closed if creation fails.
        setState { copy(isShowCreateGroupDialog = false) }
        launch("createGroup") {
            // A successful response with a null group does nothing further.
            groupRepository.createGroup(CreateGroupReq(name = name, description = desc)).subscribe(
                onSuccess = { it?.let { group -> onGroupCreated(group) } },
                onError = { onCreateGroupFailed(it) },
            )
        }
    }

    /**
     * Changes only the isSel flag of the matching entry, in place; a chatKey not in the list is a
     * no-op.
     */
    private fun markSelected(chat: ChatBean, selected: Boolean) {
        val list = viewState.value.chatList
        val index = list.indexOfFirst { it.chatKey == chat.chatKey }
        if (index >= 0) list[index] = list[index].copy(isSel = selected)
    }

    private fun observeEvents() {
        // Both collectors run in viewModelScope, so they end when the view model is cleared.
        viewModelScope.launch {
            MessageEventBus.events.collect { event ->
                when (event) {
                    is MessageEvent.Incoming -> onIncoming(event.item)
                    is MessageEvent.RefreshData -> fetchChats(refresh = true)
                    is MessageEvent.ClearMessage -> findChat { it.peerIdLong == event.peerId }?.let {
                        // The row stays but loses its preview and unread count; findChat matches
                        // on peer id only, so the first chat with that id is the one cleared,
                        // whatever its type.
                        val cleared = it.copy(content = "", num = 0)
                        updateClearedChat(cleared)
                        replaceChat(cleared)
                    }
                    else -> {}
                }
            }
        }
        viewModelScope.launch {
            // Only a positive count is reset, which avoids a needless re-sort and total broadcast.
            CommonEventBus.events.collect { event ->
                if (event is CommonEvent.ChatOpened) {
                    // 进入会话：该会话未读清零
                    findChat { it.chatType == event.chatType && it.peerIdLong == event.peerId }
                        ?.takeIf { (it.num ?: 0) > 0 }?.let { replaceChat(it.copy(num = 0)) }
                }
            }
        }
    }

    /** 新消息：更新对应会话的摘要和未读数；列表中没有该会话时重新拉取 */
    private suspend fun onIncoming(item: MessageBean) {
        // A message for a chat not in the list triggers a refetch instead of a local insert.
        val chat = findChat { it.chatType == item.chatType && it.peerIdLong == item.peerId }
            ?: return fetchChats(refresh = true)
        // 上线时服务器重发的消息不晚于列表中的最后一条，拉取的未读数已计入
        val unread = item.senderId != DataCenter.myUserId && !ActiveChatState.isViewing(item.chatType, item.peerId) &&
            item.timestamp > (chat.sendTime ?: 0)
        // Unread grows only for messages from others that are outside the chat being viewed and
        // newer than the row; e.g. a row at 500 gains nothing from a message at 500 and gains 1
        // from one at 501. Group rows resolve the sender name, and private rows take it from the
        // message.
        val updated = chat.copy(
            content = item.content,
            type = item.messageType,
            sendTime = item.timestamp,
            sendId = item.senderId.toString(),
            sendNickname = if (chat.isGroup) resolveSenderName(this, item) else item.senderName,
            messageId = item.messageId.toString(),
            num = (chat.num ?: 0) + if (unread) 1 else 0,
        )
        // Stored locally before the in-memory list changes.
        withContext(Dispatchers.IO) { persistUpdatedChat(this@ChatsViewModel, updated) }
        replaceChat(updated)
    }

    private fun findChat(predicate: (ChatBean) -> Boolean) = viewState.value.chatList.firstOrNull(predicate)

    /**
     * Replaces the entry with the same chatKey and re-runs setChats, so the list is re-sorted and
     * the total rebroadcast.
     */
    private fun replaceChat(updated: ChatBean) =
        setChats(viewState.value.chatList.map { if (it.chatKey == updated.chatKey) updated else it })
}
