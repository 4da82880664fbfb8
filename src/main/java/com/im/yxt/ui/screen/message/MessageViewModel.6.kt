package com.im.yxt.ui.screen.message

import androidx.lifecycle.viewModelScope
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.utils.application
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.socket.TcpService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class MessageViewModel(
    private val localMsgRepo: LocalMessageRepository,
    private val pageSize: Int,
) : BaseViewModel<MessageContract.Event, MessageContract.State, MessageContract.Effect>() {

    private var chatType: Int = 0
    private var peerId: Long = 0

    private var _myUserId: Long = 0
    private var searchMessageId: Long = 0


    /**
     * 防抖处理：延迟执行 scrollToBottom，避免过于频繁的调用
     */
    private var scrollToBottomJob: Job? = null
    private fun scrollToBottomDebounced() {
        // Each call cancels the pending one, so only the last call in a 50ms burst scrolls.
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
    private fun setReadMessageStatus(msg: MessageBean): Boolean {
        var needRefresh = false
        val messageIdMax = msg.messageId
        // 遍历消息列表，找到所有自己发送的且消息ID小于等于最大ID的消息并更新状态
        viewState.value.messageList.let { list ->
            for (i in 0..<list.size) {
                val currentMessage = list[i]
                // Only messages sent by this user take the read status.
                if (currentMessage.senderId == _myUserId) {
                    val messageId = currentMessage.messageId
                    // 只更新消息ID小于等于最大ID的消息（即在此之前发送的消息）
                    if (messageId <= messageIdMax) {
                        // 只更新状态小于已读的消息（status < 3）
                        if (currentMessage.status < 3) {
                            // A showTime that is already true is kept; otherwise the receipt's
                            // value is used.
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
        // Empty input returns the same list instance.
        if (raw.isEmpty()) return raw
        
        // 获取自己的用户信息
        val myInfo = if (viewState.value.userInfo.id > 0) {
            viewState.value.userInfo
        } else {
            DataCenter.myUserInfo ?: viewState.value.userInfo
        }
        
        return MessageUtils.enrichChatMessages(
            chatType = chatType,
            conversationId = peerId,
            groupMembers = viewState.value.groupMembersMap,
            friend = viewState.value.friendInfo,
            myInfo = myInfo,
            raw = raw
        )
    }

    /**
     * 在已有消息列表中将指定消息替换为同消息ID、包含新的 contentJson 的副本。
     */
    private fun updateMsgWithNewContentJson(new: MessageBean, newContentJson: String): MessageBean {
        val targetIndex = viewState.value.messageList.indexOfFirst { it.messageId == new.messageId }
        return if(targetIndex >= 0 ) {
            // The copy is returned right away, while the list write is posted to Main and may run
            // after the caller uses it.
            viewState.value.messageList[targetIndex].copy(contentJson = newContentJson).also { m ->
                CoroutineScope(Dispatchers.Main).launch {
                    viewState.value.messageList[targetIndex] = m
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
        launch("updateMessagesDB") {
            localMsgRepo.upsertAll(messages)
        }
    }

    /**
     * 聊天页：进入时从本地加载一页消息（搜索模式下以搜索消息为锚点），再触发一次历史补拉。
     */
    private fun enterChatAndLoadAroundReadAnchor() {
        launch("enterChat") {
            val startTime = System.currentTimeMillis()
            Timber.d("⏱️ [性能] 开始加载聊天消息...")

            // chatType and peerId are captured once, so the suspended queries and the pull all use
            // the values from entry.
            val t = chatType
            val p = peerId

            // 0) 搜索消息ID优先级最高
            if (getSearchMessageId() > 0) {
                val searchStartTime = System.currentTimeMillis()
                // 从本地加载搜索消息前后的一页消息(包括自己)
                localMsgRepo.pageAroundAnchor(t, p, getSearchMessageId(), pageSize).let {
                    val searchQueryTime = System.currentTimeMillis() - searchStartTime
                    Timber.d("⏱️ [性能] 搜索模式-数据库查询耗时: ${searchQueryTime}ms, 消息数: ${it?.size ?: 0}")
                    setMessageList(it, searchMessageId = getSearchMessageId())
                }
                // In search mode the history pull below is skipped.
                return@launch
            }

            // 1) 从本地取最新一页。缺失历史由下方 syncMissingForward 补拉。
            var pageList: List<MessageBean>? = null
            var localMaxId = 0L
            // When the server seq is not positive, no local query runs and localMaxId stays 0.
            if (getServerMessageSeq() > 0) {  //本地可能没有该会话消息，需要拉取序列号大于0的
                val localQueryStartTime = System.currentTimeMillis()
                // asReversed gives a reversed view of the repository result without copying it.
                pageList = localMsgRepo.latestLimit(t, p, pageSize)?.asReversed()
                val localQueryTime = System.currentTimeMillis() - localQueryStartTime
                Timber.d("⏱️ [性能] 本地数据库查询耗时: ${localQueryTime}ms, 消息数: ${pageList?.size ?: 0}")
                if(pageList.isNullOrEmpty()) {
                    // 本地完全没有消息：进入加载状态
                    setState { copy(isLoading = true) }
                } else {
                    // 本地有数据：取 messageId 最大值，用于计算补拉上限
                    localMaxId =
                        pageList.maxByOrNull { it.messageId }?.messageId ?: localMaxId
                    // 校验：当前本地是否存在服务器序列号-pageSize的消息
                    var minGEId = pageList.filter { it.seq > 0 }.minByOrNull { it.seq }?.seq
                    // The local page is shown only if its smallest positive seq falls within the
                    // last pageSize of the server seq. For example, server seq 120 and pageSize 50
                    // need a minimum of at least 70; otherwise the page is treated as having gaps
                    // and loading is shown.
                    if (minGEId != null && minGEId >= Math.max(0, getServerMessageSeq() - pageSize)) {
                        val setMessageStartTime = System.currentTimeMillis()
                        setMessageList(pageList, isScrollToEnd = true)
                        val setMessageTime = System.currentTimeMillis() - setMessageStartTime
                        Timber.d("⏱️ [性能] setMessageList 调用耗时: ${setMessageTime}ms")
                        // 已读：找最后一条非己方消息
                        if(!pageList.isNullOrEmpty()) {
                            pageList.lastOrNull { it.senderId != get_myUserId() }
                                ?.let { lastOther -> readMessage(lastOther) }
                        }
                    } else {
                        setState { copy(isLoading = true) }
                    }
                }
            }

            val enterChatTime = System.currentTimeMillis() - startTime
            Timber.d("⏱️ [性能] enterChat 总耗时: ${enterChatTime}ms")

            // 2) 进入即触发一次历史补拉
            val serverMax = Math.max(getServerMessageId(), localMaxId)
            // 3) 标记正在同步历史消息，再向服务端补拉
            setSynHistoryMessage(true)
            // The pull always starts from 0, not localMaxId; localMaxId only raises the upper
            // bound, so the pull is skipped only when both maxima are 0 or less.
            syncMissingForward(0L, serverMax, t, p)
        }
    }

    /**
     * 只向前补拉：localMax < serverMax 时从 localMax（不含）之后拉取消息。
     */
    private suspend fun syncMissingForward(localMax: Long, serverMax: Long, chatType: Int, peerId: Long, limit: Int = pageSize) {
        // Nothing is pulled when the range is empty; with localMax 0 this means serverMax is 0 or
        // less.
        if (localMax >= serverMax) return
        TcpService.pullMessages(
            context = application,
            chatType = chatType,
            peerId = peerId,
            localMax = localMax,
            0L,
            limit = limit,
        )
    }

    /**
     * 用户滚动时按需加载更多（向上）
     */
    private var lastLoadMoreUpTime: Long = 0L
    private fun loadMoreUp() {
        // 防重复触发：距离上次触发 loadMoreUp 小于等于 1000ms，则直接返回
        val nowMs = System.currentTimeMillis()
        // Calls within 1000ms of the last accepted one, including exactly 1000ms, are dropped.
        if (nowMs - lastLoadMoreUpTime <= 1000) return
        lastLoadMoreUpTime = nowMs

        val t = chatType
        val p = peerId
        // Only messages with a core status count as the anchor. If none qualify, nothing loads,
        // but the 1000ms window has already been used.
        val minId = viewState.value.messageList.filter { it.status in msgStatusCoreList }.minOfOrNull { it.messageId } ?: return
        // 从本地取比当前最小消息ID更早的一页消息
        launch("loadMoreUp") {
            // minId, t and p are read before launching, so the query uses the values from when the
            // scroll happened.
            val older = localMsgRepo.pageBefore(t, p, minId, pageSize)
            if (!older.isNullOrEmpty()) {
                viewState.value.messageList.addAll(0, enrichMessages(older))
            }
        }
    }

}
