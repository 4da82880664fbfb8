/*
 * Merges an incoming batch of messages into a snapshot of the current list, then hands the
 * finished list to the main thread in one update. Messages are matched by nonce. The merged list
 * goes through dedupByMessageId, sorting, enrichMessages and a showTime pass. The scroll decision
 * comes from the policy and from which nonces are new, and each stage is timed and logged.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.entity.mergeMessage
import com.im.yxt.ui.screen.message.MessageViewModel.ScrollPolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun MessageViewModel.addMessageListBody(
    existingListSnapshot: List<MessageBean>,
    filtered: List<MessageBean>,
    policy: ScrollPolicy,
    currentIsAtBottom: Boolean,
    myUserId: Long,
    delay: Long
) {
    val t0 = System.currentTimeMillis()
    val t1 = System.currentTimeMillis()
    // ==========================================
    // 🚀 1. 内存比对 (仅比对 Long 类型的 nonce)
    // ==========================================
    val existingMap = existingListSnapshot.associateBy { it.nonce }.toMutableMap()
    for (newMsg in filtered) {
        val key = newMsg.nonce
        val oldMsg = existingMap[key]
        val mergedMsg = mergeMessage(oldMsg, newMsg)
        if (oldMsg == null) {
            existingMap[key] = mergedMsg
        } else {
            // Example: stored status 1 with messageId 5. An incoming status 1 with messageId 7
            // replaces it, but an incoming status 0 does not. mergedMsg is built either way and
            // stored only here.
            val shouldUpdate = when {
                newMsg.status > oldMsg.status -> true
                newMsg.status == oldMsg.status && newMsg.messageId > oldMsg.messageId -> true
                else -> false
            }
            if (shouldUpdate) {
                existingMap[key] = mergedMsg
            }
        }
    }
    val timeMerge = System.currentTimeMillis() - t1

    val t2 = System.currentTimeMillis()
    // 2. 按 messageId 去重后排序
    val sortedList = dedupByMessageId(existingMap.values.toList())
        .sortedWith(compareBy<MessageBean> { it.timestamp }
            .thenBy { it.messageId }
            .thenBy { it.nonce }
        )
    val timeSort = System.currentTimeMillis() - t2

    // ==========================================
    // 🚀 3. 判定是否需要滚动
    // ==========================================
    val newIds = filtered.map { it.nonce }.toSet()
    val oldIds = existingListSnapshot.map { it.nonce }.toSet()
    // These are nonces that appear in the batch but not in the snapshot. With an empty snapshot,
    // every nonce in the batch counts as added.
    val addedIds = newIds - oldIds
    val hasNewMessages = addedIds.isNotEmpty()
    // With an empty snapshot these fall back to MAX_VALUE and MIN_VALUE, so an added message with
    // an ordinary messageId counts as both older and newer.
    val oldMinMsgId = existingListSnapshot.minOfOrNull { it.messageId } ?: Long.MAX_VALUE
    val oldMaxMsgId = existingListSnapshot.maxOfOrNull { it.messageId } ?: Long.MIN_VALUE
    val hasOlderMessages = hasNewMessages && addedIds.any { id ->
        val msg = existingMap[id]
        (msg?.messageId ?: Long.MAX_VALUE) < oldMinMsgId
    }
    val hasOtherMessages = addedIds.any { id ->
        val msg = existingMap[id]
        (msg?.messageId ?: Long.MIN_VALUE) > oldMaxMsgId
    }
    // 新消息是否都是我自己发出的（status 为 -1 的不计入）
    val isMyOwnMessage = filtered.all {
        it.senderId == myUserId || it.status == -1
    }
    val shouldScroll = when (policy) {
        ScrollPolicy.Never -> false
        ScrollPolicy.Force -> true
        ScrollPolicy.ForceIfAtBottom -> currentIsAtBottom
        // Example: at the bottom, with a snapshot max messageId of 100, a message from someone
        // else with messageId 101 scrolls. The same message does not scroll while the list is
        // scrolled up.
        ScrollPolicy.Auto -> {
            // 处于底部时，出现更新的新消息或全是我自己的消息则滚动
            (hasOtherMessages && currentIsAtBottom) || (isMyOwnMessage && currentIsAtBottom)
        }
    }

    // ==========================================
    // 🚀 4. 富化
    // ==========================================
    val t3 = System.currentTimeMillis()
    val enrichedList = enrichMessages(sortedList)
    val timeEnrich = System.currentTimeMillis() - t3

    // ==========================================
    // 🚀 5. 计算 showTime
    // ==========================================
    val t4 = System.currentTimeMillis()
    val preprocessedList = enrichedList.mapIndexed { index, item ->
        // 类型 24 同样需要计算显示时间
        if (item.messageType in MsgType.CHAT_CORE || item.messageType in MsgType.TIPS || item.messageType == 24) {
            // The previous item is compared whatever its type, and the first item gets null as its
            // predecessor.
            val prevTimestamp = if (index > 0) enrichedList[index - 1].timestamp else null
            val timeVisible = MessageUtils.shouldShowTime(item.timestamp, prevTimestamp)
            item.copy(showTime = timeVisible)
        } else {
            item
        }
    }
    val timeShowTimeCalculation = System.currentTimeMillis() - t4
    val timeTotal = System.currentTimeMillis() - t0

    Timber.d("⏱️ [性能] addMessageList 后台处理完成:")
    Timber.d("⏱️   - 合并去重耗时: ${timeMerge}ms")
    Timber.d("⏱️   - 排序耗时: ${timeSort}ms")
    Timber.d("⏱️   - 富化耗时: ${timeEnrich}ms")
    Timber.d("⏱️   - showTime计算耗时: ${timeShowTimeCalculation}ms")
    Timber.d("⏱️   - 后台总耗时: ${timeTotal}ms, 消息数: ${preprocessedList.size}")

    // ==========================================
    // 🚀 6. 单次触发主线程状态更新与滚动
    // ==========================================
    withContext(Dispatchers.Main,
        AddMessageListUpdate(
            viewModel = this,
            newItems = preprocessedList,
            shouldScroll = shouldScroll,
            delay = delay
        )()
    )
}
