package com.im.yxt.ui.screen.message

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.entity.mergeMessage
import com.im.yxt.ui.screen.main.chat.ChatsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MessageViewModel : BaseViewModel<MessageContract.Event, MessageContract.State, MessageContract.Effect>() {

    private var _myUserId = 0L
    /**
     * With 0, enrichMessagesSync falls to the else branch and returns messages unchanged.
     */
    var chatType: Int = 0 // 初始为 0（未设置）
    var peerId = 0L
    private var isAtBottom = false

    enum class ScrollPolicy {
        Auto,
        ForceIfAtBottom,     // 强制（但仅当靠底）
        Force,               // 不管靠不靠底都滚
        Never                // 永不自动滚
    }

    private fun setMessageList(raw: List<MessageBean>?, msgId: Long, scrollToBottomAfter: Boolean) {
        // A null raw reprocesses the current list, for example after member info changes. An empty
        // source does nothing.
        val rawList = raw ?: viewState.value.messageList.toList()
        if (rawList.isEmpty()) return
        // 后台线程执行数据处理，避免阻塞主线程
        viewModelScope.launch(Dispatchers.Default) {
            val totalStartTime = System.currentTimeMillis()

            // 1️⃣ 过滤无效消息
            val filterStartTime = System.currentTimeMillis()
            val list = rawList.filter { item -> item.nonce != 0L }
            val filtered = dedupByMessageId(list)
            // If nothing survives filtering, no update is applied and the current list stays as
            // is.
            if (filtered.isEmpty()) return@launch
            val filterDuration = System.currentTimeMillis() - filterStartTime

            // 2️⃣ 富化消息
            val enrichStartTime = System.currentTimeMillis()
            val enriched = enrichMessages(filtered)
            val enrichDuration = System.currentTimeMillis() - enrichStartTime

            // 3️⃣ 计算 showTime（内存计算）
            val showTimeStartTime = System.currentTimeMillis()
            // showTime compares against the previous deduplicated item, and the first item has no
            // predecessor. Types outside this set keep whatever showTime they already had.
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
                applyMessageList(processed, msgId, scrollToBottomAfter)
            }
        }
    }

    /**
     * 智能差异更新列表
     * 比较新旧列表，只更新变化的部分
     */
    fun smartUpdateList(existingList: SnapshotStateList<MessageBean>, newItems: List<MessageBean>) {
        val nonceSelector: (MessageBean) -> Long = { it.nonce }

        // 先按 nonce 分组，每组只保留一条，再按 messageId 去重。
        val nonceGroups = newItems.groupBy { it.nonce }
        // Shadows the parameter: keeps one item per nonce, the highest status and then the latest
        // timestamp, and on a full tie the first seen.
        val newItems = nonceGroups.mapValues { (_, group) ->
            group.maxWithOrNull(
                compareBy<MessageBean>({ it.status }, { it.timestamp })
            ) ?: group.last()
        }.values.let { stableItems ->
            dedupByMessageId(stableItems.toList())
        }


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
            existingList.clear()
            existingList.addAll(existingItems)
        }


        // 使用 nonce 作为稳定主键
        val newItemsMap = newItems.associateBy(nonceSelector)
        val existingIdsMap = existingList.associateBy(nonceSelector)

        val existingIds = existingIdsMap.keys
        val newIds = newItemsMap.keys

        // 1. 删除不存在的项（在 existingList 中但不在 newItems 中）
        val toRemoveIds = existingIds - newIds
        if (toRemoveIds.isNotEmpty()) {
            existingList.removeAll { nonceSelector(it) in toRemoveIds }
        }

        // 2. 更新已存在的项
        for (index in 0 until existingList.size) {
            val existingItem = existingList[index]
            val newItemMatch = newItemsMap[nonceSelector(existingItem)]
            if (newItemMatch != null) {
                // 只有内容真正变化时才替换
                if (existingItem != newItemMatch) {
                    existingList[index] = newItemMatch
                }
            }
        }

        // 3. 添加新项（在 newItems 中但不在 existingList 中）
        // 使用 nonce 作为幂等键进行合并
        val toAddIds = newIds - existingIds
        if (toAddIds.isNotEmpty()) {
            // Items are inserted in newItems order, so each insert also sees the ones added before
            // it.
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
     * Returns the upper bound, so an equal key goes after its existing matches. For timestamps
     * [10, 20, 30] and an item at 20 with the same messageId, this returns 2.
     */
    private fun findInsertIndex(list: List<MessageBean>, item: MessageBean): Int {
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
        // Messages with messageId 0 skip deduplication and are always kept.
        val (withMsgId, rest) = messages.partition { it.messageId != 0L }
        val withMsgIdSize = withMsgId.size
        val dedupedWithMsgId = withMsgId.distinctBy { it.messageId }
        // Fast path: with no duplicate messageId, the same list is returned with its order
        // untouched.
        if (withMsgIdSize == dedupedWithMsgId.size) return messages
        val groups = withMsgId.groupBy { it.messageId }
        val deduped = groups.mapValues { (_, group) ->
            group.maxWithOrNull(
                compareBy<MessageBean>({ it.status }, { it.timestamp })
            ) ?: group.last()
        }.values
        // When duplicates exist, the order changes: messageId items come first, in first-seen
        // order, and messageId 0 items follow.
        return deduped + rest
    }

        private fun addMessageList(
            raw: List<MessageBean>?,
            policy: ScrollPolicy = ScrollPolicy.Auto,
            delay: Long = 0
        ) {
            if (raw.isNullOrEmpty()) return

            // The list, isAtBottom and _myUserId are copied on the calling thread, so the
            // background task works with their values at call time.
            val initList = viewState.value.messageList.toList()
            val rawList = raw.filter { item -> item.nonce != 0L }
            if (rawList.isEmpty()) return
            val isAtBottom = isAtBottom
            val _myUserId = _myUserId

            viewModelScope.launch(Dispatchers.Default) {
                addMessageListTask(
                    lastList = initList,
                    newList = rawList,
                    viewModel = this@MessageViewModel,
                    policy = policy,
                    isAtBottom = isAtBottom,
                    _myUserId = _myUserId,
                    delay = delay
                )
            }
        }

        private fun scrollToBottom(delay: Long = 0, lockTime: Long = 0) {
            launch("delay scroll to bottom") {
                val viewModel = this@MessageViewModel
                scrollToBottomTask(
                    delay = delay,
                    viewModel = viewModel,
                    lockTime = lockTime
                )
            }
        }
    

    /**
     * 将发送中的消息添加或更新到消息列表
     * 消息必须有 nonce，否则跳过
     */
    private fun addSendingMessage(raw: MessageBean, onAdded: (() -> Unit)? = null) {
        // nonce = 0 表示无效标识，跳过
        if (raw.nonce == 0L) {
            Timber.w("addSendingMessage 跳过 nonce=0 的消息")
            return
        }

        Timber.d("addSendingMessage 调用, nonce=${raw.nonce}")

        val list = viewState.value.messageList

        // 通过 nonce 检查是否存在，且仅限自己发送的消息
        val idx = list.indexOfFirst { it.nonce == raw.nonce && raw.senderId == _myUserId }
        Timber.d("addSendingMessage idx=$idx, 列表大小=${list.size}")

        if (idx >= 0) {
            // 已存在，更新
            Timber.d("addSendingMessage 更新已存在消息 idx=$idx")
            val enrichedRaw = enrichMessagesSync(raw)
            list[idx] = mergeMessage(list[idx], enrichedRaw)
        } else {
            // 不存在，添加新消息
            Timber.d("addSendingMessage 添加新消息")
            val enrichedRaw = enrichMessagesSync(raw)
            val lastTime = if (list.isEmpty()) null else list.last().timestamp
            val item = enrichedRaw.copy(
                showTime = if (list.isEmpty()) true else MessageUtils.shouldShowTime(enrichedRaw.timestamp, lastTime)
            )
            // Appended at the end regardless of timestamp. Only the previous last item decides
            // showTime.
            list.add(item)
            Timber.d("addSendingMessage 添加完成, 新列表大小=${list.size}")
        }

        // 防抖滚动到底部
        scrollToBottomDebounced()
        onAdded?.invoke()
    }

    private fun enrichMessagesSync(raw: MessageBean): MessageBean {
        val groupMembersMap = viewState.value.groupMembersMap
        val friendInfo = viewState.value.friendInfo
        val userInfo = viewState.value.userInfo

        return when (chatType) {
            ChatsContract.ChatType.GROUP.type -> {
                // Unknown group members are left unchanged, without a name or avatar.
                val member = groupMembersMap[raw.senderId]
                if (member != null) {
                    raw.copy(
                        displayName = member.displayName,
                        avatar = member.avatar ?: "",
                        permissionType = member.permissionType
                    )
                } else {
                    raw
                }
            }
            ChatsContract.ChatType.PRIVATE.type -> {
                // In a private chat, the peer gets friendInfo and everyone else gets the current
                // user's info.
                if (raw.senderId == peerId) {
                    raw.copy(
                        displayName = friendInfo.displayName,
                        avatar = friendInfo.avatar ?: ""
                    )
                } else {
                    raw.copy(
                        displayName = userInfo.displayName,
                        avatar = userInfo.avatar ?: ""
                    )
                }
            }
            // Helper chats always show the current user's name and avatar. A null avatar becomes
            // an empty string.
            ChatsContract.ChatType.HELPER.type -> {
                raw.copy(
                    displayName = userInfo.displayName,
                    avatar = userInfo.avatar ?: ""
                )
            }
            else -> raw
        }
    }


}
