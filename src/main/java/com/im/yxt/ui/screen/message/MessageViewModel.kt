package com.im.yxt.ui.screen.message

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.ActiveChatState
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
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
import com.im.yxt.ui.screen.main.chat.ChatsContract
import kotlinx.coroutines.Job
import timber.log.Timber

class MessageViewModel(
    private val authRepo: IAuthRepository,
    private val msgRepo: IMessageRepository,
    private val localMsgRepo: LocalMessageRepository,
    private val groupRepo: IGroupRepository,
    private val localGroupInfoRepo: LocalGroupRepository,
    private val localGroupMemberRepo: LocalGroupMemberRepository,
    private val localFriendRepo: LocalFriendRepository,
    private val friendRepo: IFriendRepository,
    private val userInfoRepo: IUserInfoRepository,
    private val localUserSource: AuthLocalDataSource,
) : BaseViewModel<MessageContract.Event, MessageContract.State, MessageContract.Effect>() {

    var _myUserId = 0L

    private var peerId = 0L
    /**
     * Compared against ChatsContract.ChatType values; 0 until initData runs.
     */
    private var chatType = 0

    var serverMessageId = 0L
    var serverMessageSeq = 0L
    var searchMessageId = 0L
    var isSynHistoryMessage = false

    // 是否已完成首次初始化
    var isInint = false

    private var socketEventsJob: Job? = null

    // 发送自动测试的协程 Job
    private var autoSendTestJob: Job? = null

    private var scrollToBottomJob: Job? = null

    // 双向分页游标，0 表示未初始化
    private var lastLoadMoreUpTime = 0L   // 向上翻更老消息
    private var lastLoadMoreDownTime = 0L // 向下翻更新消息

    private var friendFetchJob: Job? = null

    private var isAtBottom = true

    /** 每次分页加载的条数 */
    private val pageSize = 100

    fun initData(_peerId: Long, _chatType: Int, _chatName: String, _serverMessageId: Long, _serverMessageSeq: Long, _searchMessageId: Long = 0L) {
        // Only the first call does any work. Later calls return here, so the chat is not
        // registered twice and socket observation and polling are not started again. The flag is
        // set before the steps below, so an exception later in this method is not retried by
        // calling again.
        if (isInint) return
        isInint = true
        peerId = _peerId
        chatType = _chatType
        serverMessageId = _serverMessageId
        serverMessageSeq = _serverMessageSeq
        searchMessageId = _searchMessageId
        val userInfo = DataCenter.loginInfo
        // A missing login record or a non-numeric userId leaves the id as 0.
        _myUserId = userInfo?.userId?.toLongOrNull() ?: 0L
        setState {
            copy(
                myUserId = _myUserId,
                peerId = _peerId,
                chatType = _chatType,
                chatName = _chatName,
                shortCodeMap = DataCenter.shortCodeMap,
                searchResultNavigateToMessageId = _searchMessageId,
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

        // Cached group info and members load before the message load and the remote fetch below.
        if (chatType == ChatsContract.ChatType.GROUP.type) {
            // 群聊：读取本地群信息和群成员
            loadLocalGroupInfo()
            loadLocalGroupMembersSync()
        }

        // 进入会话时围绕已读标记加载附近消息（群/单聊统一）
        enterChatAndLoadAroundReadAnchor()

        // 监听 Socket 事件
        observeSocketEvents()

        // A chatType matching neither GROUP nor PRIVATE skips both branches: nothing is fetched
        // remotely, no read report is sent and no polling starts. Only group chats call readChat
        // here.
        if (chatType == ChatsContract.ChatType.GROUP.type) {
            // 拉取远端群信息和群成员
            fetchGroupInfo()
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
        // A failure while clearing notifications is only logged, so opening the chat goes on.
        try {
            NotificationHelper.clearNotificationsByConversation(application, chatType, peerId)
            Timber.d("clearConversationNotifications: chatType=$chatType, peerId=$peerId")
        } catch (e: Exception) {
            Timber.e(e, "clearConversationNotifications failed")
        }
    }

    override fun setInitialState() = MessageContract.State()

}
