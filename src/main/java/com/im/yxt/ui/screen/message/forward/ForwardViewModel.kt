/*
 * Backs the screen for choosing chats to forward a set of messages to. initData publishes the
 * pending messages from ForwardUtils into state and loads chats, friends and groups. The chat list
 * comes from the local cache, or from the server if the cache is empty, and the group list is then
 * refreshed from the server. Search merges matching chats with friends and groups that have no
 * chat in currentList. Selections are stored as peerIdLong strings, shown in a bottom dialog, and
 * on confirm sent out through MessageEventBus before the screen pops back.
 */
package com.im.yxt.ui.screen.message.forward

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.extensions.toLongSF
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.ForwardReq
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.chat.IChatRepository
import com.im.yxt.repo.chat.LocalChatRepository
import com.im.yxt.repo.friend.LocalFriendRepository
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupRepository
import com.im.yxt.repo.message.IMessageRepository
import com.im.yxt.ui.screen.main.chat.ChatsContract.ChatType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class ForwardViewModel(
    private val localChatRepo: LocalChatRepository,
    private val chatRepo: IChatRepository,
    private val msgRepo: IMessageRepository,
    private val localFriendRepo: LocalFriendRepository,
    private val localGroupRepo: LocalGroupRepository,
    private val groupRepo: IGroupRepository,
) : BaseViewModel<ForwardContract.Event, ForwardContract.State, ForwardContract.Effect>() {

    private var type = 0

    private var originList: List<ChatBean> = emptyList()
    /**
     * Filled from the local friend store in loadLocalChats; search adds matching friends from it,
     * and getSelectedChats uses it to resolve peers picked from search results.
     */
    private var allFriends: List<FriendBean> = emptyList()
    /**
     * Set from the local store first, then replaced by the server list in fetchAllGroups, which
     * starts only after the local read has finished, so the server data is the later write.
     */
    private var allGroups: List<GroupBean> = emptyList()

    /**
     * Entry point that starts loading; the messages it places in state are what OnConfirmDialog
     * later emits.
     */
    fun initData(_type: Int) {
        try {
            this.type = _type
        } catch (e: Exception) {
            Timber.e(e.message)
        }
        setState { copy(forwardMessages = ForwardUtils.forwardMessages) }
        loadLocalChats()
    }

    override fun setInitialState(): ForwardContract.State = ForwardContract.State()

    override fun handleEvents(event: ForwardContract.Event) {
        when (event) {
            is ForwardContract.Event.InputSearchKeyWordsEvent -> {
                val keyWords = event.keyWords

                // A keyword that is empty or whitespace-only clears filterList but still stores
                // the keyword.
                if (keyWords.isBlank()) {
                    setState { copy(searchKeyWords = keyWords, filterList = emptyList()) }
                } else {
                    // The search runs against currentList in state, so it finds nothing there
                    // until a load has set it.
                    val list = viewState.value.currentList

                    val filterList = list.filter {
                        it.displayName.contains(keyWords, ignoreCase = true)
                    }.toMutableList()

                    // 构建已存在于 filterList 的 ID 集合（用于去重）
                    val existingUserIds = list
                        .filter { it.chatType == ChatType.PRIVATE.type }
                        .mapNotNull { it.friendId }
                        .toMutableSet()

                    // Group ids are parsed with toLongSF so they can be compared with
                    // GroupBean.id; chats with a null groupId are dropped. Both sets are built
                    // from all of currentList, not only the matches. For example, with keyword
                    // "an", currentList holding group chat 12 "Design", and allGroups holding 12
                    // "Planning" and 15 "Anime", group 12 is left out even though its name
                    // matches, and only 15 is added.
                    val existingGroupIds = list
                        .filter { it.chatType == ChatType.GROUP.type }
                        .mapNotNull { it.groupId?.toLongSF() }
                        .toMutableSet()

                    // 从 allFriends 中过滤出 nickname 包含 keyWord 且不在 filterList 中的
                    filterList.addAll(allFriends.filter { friend ->
                        friend.friendId !in existingUserIds &&
                                friend.displayName.contains(keyWords, ignoreCase = true)
                    }.map { it.toChatBean() })

                    // 从 allGroups 中过滤出 groupName 包含 keyWord 且不在 filterList 中的
                    filterList.addAll(allGroups.filter { group ->
                        group.id !in existingGroupIds &&
                                (group.displayName.contains(keyWords, ignoreCase = true) ||
                                        group.name?.contains(keyWords, ignoreCase = true) ?: false)
                    }.map { it.toChatBean() })
                    // The result lists currentList matches first, then friends, then groups.
                    setState {
                        copy(searchKeyWords = keyWords,
                            filterList = filterList)
                    }
                }
            }

            ForwardContract.Event.LoadMoreEvent, ForwardContract.Event.RefreshEvent -> {
            }

            is ForwardContract.Event.ConfirmClickEvent -> {
                // Opens the dialog with whatever is selected at this moment, which in multi mode
                // can be empty.
                showBottomDialog()
            }

            is ForwardContract.Event.MulClickEvent -> {
                setState { copy(isMulMode = true) }
            }

            is ForwardContract.Event.CancelMulClickEvent -> {
                // Leaving multi mode clears the selection, so no ids carry over into single taps.
                setState { copy(isMulMode = false, selectedIds = emptySet()) }
            }

            is ForwardContract.Event.ItemClickEvent -> {
                // In multi mode a tap only toggles the chat. In single mode the tap selects the
                // chat and opens the dialog at once. For example, tapping peer 42 stores "42" and
                // the dialog shows that chat.
                if (viewState.value.isMulMode) {
                    val id = event.chatBean.peerIdLong
                    toggleSelect(id.toString())
                } else {
                    val id = event.chatBean.peerIdLong
                    toggleSelect(id.toString())
                    showBottomDialog()
                }
            }

            is ForwardContract.Event.OnDismissDialog -> {
                // In single mode the selection is cleared. Otherwise the next tap on the same chat
                // would toggle it off and open an empty dialog.
                setState { copy(isShowBottomDialog = false, selectedIds = if (isMulMode) selectedIds else emptySet()) }
            }

            is ForwardContract.Event.OnConfirmDialog -> {
                // The dialog is hidden before the event is emitted. The chats and messages are
                // read from state at emit time, and the screen then pops back.
                setState { copy(isShowBottomDialog = false) }

                MessageEventBus.emit(
                    MessageEvent.FrowardMessage(
                        getSelectedChats(),
                        viewState.value.forwardMessages,
                    )
                )
                setEffect { ForwardContract.Effect.PopBackEffect }
            }
        }
    }

    /**
     * Adds the key if it is absent and removes it if present. Because the selection is a set, a
     * key can never appear twice.
     */
    private fun toggleSelect(chatId: String) {
        setState {
            copy(
                selectedIds = if (selectedIds.contains(chatId))
                    selectedIds - chatId else selectedIds + chatId
            )
        }
    }

    private fun getSelectedChats(): List<ChatBean> {
        val list0 = viewState.value.selectedIds
        // Selection is keyed by peerIdLong as a string, the same key toggleSelect stores. The
        // search sources are read too because a peer picked from search results may have no entry
        // in currentList, and may no longer be in filterList once the keyword changes.
        val list1 = viewState.value.currentList.filter { item ->
            list0.contains(item.peerIdLong.toString())
        }
        val list2 = viewState.value.filterList.filter { item ->
            list0.contains(item.peerIdLong.toString())
        }
        // Builds ChatBeans for every friend and group on each call, so the same peerIdLong keys
        // used elsewhere can be matched.
        val list3 = (allFriends.map { it.toChatBean() } + allGroups.map { it.toChatBean() }).filter { item ->
            list0.contains(item.peerIdLong.toString())
        }
        // distinctBy keeps the first occurrence of each peer. For example, if peer 42 is in both
        // currentList and allFriends, the currentList bean is kept.
        return (list1+list2+list3).distinctBy { it.peerIdLong }
    }

    /**
     * selList is captured when the dialog opens; later selection changes do not update it until
     * this runs again.
     */
    private fun showBottomDialog() {
        setState {
            copy(
                isShowBottomDialog = true,
                selList = getSelectedChats(),
            )
        }
    }

    /*加载本地缓存*/
    /*本地缓存没有则去服务器拉取*/
    private fun loadLocalChats() {
        // The reads run on the IO dispatcher. State is set on Main only for the non-empty local
        // case; the server path sets state from its own coroutine.
        launch("loadLocalChatsInForward") {
            withContext(Dispatchers.IO) {
                val chats = localChatRepo.getChats()
                Timber.d("ForwardViewModel loadLocalChats: userId=${DataCenter.loginInfo?.userId}, chats.size=${chats.size}")
                allFriends = localFriendRepo.getAll()
                allGroups = localGroupRepo.getAll()
                
                // 过滤掉系统指令
                val filteredChats = chats.filter { chatBean ->
                    chatBean.chatType != ChatType.SYSTEM.type
                }
                
                // A non-empty cache is shown as is, with no server request for chats, and SYSTEM
                // chats are excluded on both paths.
                if (filteredChats.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        setState {
                            copy(
                                layoutStatus = LayoutStatus.SUCESSS,
                                currentList = filteredChats
                            )
                        }
                    }
                } else {
                    // 本地数据为空，从服务器加载
                    Timber.d("ForwardViewModel: 本地数据为空，从服务器获取")
                    // Starts a separate coroutine that is not awaited, so fetchAllGroups below
                    // runs whether or not the cache was empty.
                    fetchChatsFromServer()
                }
            }
            //获取所有群聊
            fetchAllGroups()
        }
    }

    /**
     * 从服务器加载会话列表（使用 Flow 形式）
     */
    private fun fetchChatsFromServer() {
        // With no login info or no userId nothing is requested, and layoutStatus keeps its initial
        // value.
        launch("fetchChatsFromServer") {
            val loginInfo = DataCenter.loginInfo ?: return@launch
            loginInfo.userId?.let { userId ->
                val flow = chatRepo.getChatsFlow(userId)
                subscribe(
                    flow = flow,
                    onSuccess = { chats ->
                        Timber.d("ForwardViewModel fetchChatsFromServer: chats.size=${chats.size}")
                        val filteredChats = chats.filter { chatBean ->
                            chatBean.chatType != ChatType.SYSTEM.type
                        }
                        setState {
                            // An empty list after removing SYSTEM chats shows the EMPTY layout
                            // instead of SUCESSS.
                            copy(
                                layoutStatus = if (filteredChats.isNotEmpty()) LayoutStatus.SUCESSS else LayoutStatus.EMPTY,
                                currentList = filteredChats
                            )
                        }
                    },
                    onError = { throwable ->
                        Timber.e("获取会话列表失败： ${throwable.getAppError()}")
                        setState {
                            // A failed request shows EMPTY and leaves currentList unchanged.
                            copy(
                                layoutStatus = LayoutStatus.EMPTY
                            )
                        }
                    }
                )
            }
        }
    }
    /**
     * 获取所有的群聊信息
     */
    private fun fetchAllGroups() {
        // On failure only a log line is written, so allGroups keeps the locally cached groups.
        launch("fetchAllGroups") {
            val flow = groupRepo.getAllGroup()
            subscribe(
                flow,
                onSuccess = { groups ->
                    allGroups = groups.orEmpty()
                },
                onError = { throwable ->
                    Timber.e("获取所有群聊列表失败： ${throwable.getAppError()}")
                }
            )
        }
    }

    // 转成 ChatBean
    private fun FriendBean.toChatBean() = ChatBean(
        chatType = ChatType.PRIVATE.type,
        friendId = friendId,
        nickname = nickname,
        alias = alias,
        avatar = avatar,
    )

    // 转成 ChatBean
    private fun GroupBean.toChatBean() = ChatBean(
        chatType = ChatType.GROUP.type,
        groupId = id.toString(),
        name = name,
        nickname = showGroupName,
        alias = remarkGroupName,
        avatar = avatar,
    )

    private fun requestForward(
        selectedChats: List<ChatBean>,
        forwardMessages: List<MessageBean>
    ) {
        launch("requestForward") {
            val toPeerIds = selectedChats.filter {
                it.chatType == ChatType.PRIVATE.type || it.chatType == ChatType.HELPER.type
            }.map { it.friendId.toLongSF() }

            //群聊
            val forwardGroupIds = selectedChats.filter { it.chatType == ChatType.GROUP.type }
                .map { it.groupId.toLongSF() }

            val msgIds = forwardMessages.map { it.messageId }

            val body = ForwardReq(
                sendId = DataCenter.myUserId,
                recvIds = toPeerIds,
                groupIds = forwardGroupIds,
                messageIds = msgIds
            )

            val flow = if (forwardGroupIds.isEmpty()) {
                msgRepo.forwardPrivate(body)
            } else {
                msgRepo.forwardGroup(body)
            }

            subscribe(
                flow,
                onSuccess = {
                },
                onError = { throwable ->
                    Timber.e("转发消息失败： ${throwable.getAppError()}")
                }
            )
        }
    }
}
