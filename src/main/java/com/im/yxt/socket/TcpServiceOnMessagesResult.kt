/*
 * Stores a page of history messages fetched for one conversation, then tells the screen that asked
 * for it. Two message types are dropped, and the rest are merged with local data through
 * localMsgRepo. Group recall messages among them soft-delete their target messages and emit a
 * recall event. Everything is written in one upsert, and the stored rows are read back by sequence
 * range. HistoryLoaded is then emitted with the caller's chatType, peerId and beginId, not the
 * values from the messages.
 */
package com.im.yxt.socket

import com.im.yxt.MessagesResultOuterClass
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.ui.screen.message.MessageUtils
import kotlinx.coroutines.CancellationException
import timber.log.Timber

internal suspend fun TcpService.handleMessagesResult(
    list: List<MessageBean>,
    ctxChatType: Int, // ← 传入当前路由上下文
    ctxPeerId: Long,  // ← 传入当前路由上下文 peerId
    beginId: Long,  // ← 传入分页锚点

    res: MessagesResultOuterClass.MessagesResult
) {
    try {
// 1) 过滤
        val filtered = list.filter {
            // Messages of types 97 and 31 are never merged, stored or returned in this page.
            it.messageType != 97 &&
                    it.messageType != 31
        }
        // 2) 合并
        val merged = localMsgRepo.getAllMerged(filtered)
        // Returns early without emitting any HistoryLoaded event.
        if (merged.isEmpty()) return
// 3) 群撤回消息处理
        merged.filter { it.messageType == 98 }
            .takeIf { it.isNotEmpty() }
            ?.let { recallList ->
                val idsToRecall = MessageUtils.getGroupReCallMessageIds(recallList)
                // The whole recall batch is soft-deleted under the chatType and peerId of the
                // first recall message.
                val chatType = recallList.firstOrNull()?.chatType.orZero()
                val peerId = recallList.firstOrNull()?.peerId.orZero()
                // 传入撤回消息ID列表
                localMsgRepo.softDeleteMessagesBatch(chatType, peerId, idsToRecall)
                MessageEventBus.emit(MessageEvent.GroupRecallMessages(peerId, idsToRecall))
            }
        // 5) 一次事务写库
        val inserted = localMsgRepo.upsertAll(merged)
        // 4) 再获取完整数据（依赖数据库写入完成）
        val chatType = merged.firstOrNull()?.chatType.orZero()
        val peerId = merged.firstOrNull()?.peerId.orZero()
        // The readback spans the lowest to the highest seq of the merged messages; for example,
        // seqs 12, 15 and 13 read rows 12 to 15, including stored rows that were not in this page.
        val seqS = merged.minOfOrNull { it.seq } ?: 0L
        val seqE = merged.maxOfOrNull { it.seq } ?: 0L

        // This runs after upsertAll, so the page holds rows as stored in the database rather than
        // the in-memory merge.
        val data = localMsgRepo.getMessagesBySeq(chatType, peerId, seqS, seqE)
        Timber.tag("DB").d("Inserted rows: ${inserted.size}, first id: ${inserted.firstOrNull()}")

        // 6) 通知历史消息已加载
        MessageEventBus.emit(
            MessageEvent.HistoryLoaded(
                chatType = ctxChatType,
                peerId = ctxPeerId,
                items = data,
                beginId = beginId
            )
        )


    } catch (e: Throwable) {
        // Cancellation propagates unchanged and emits no empty page.
        if (e is CancellationException) throw e
        // Any failure ends here with the cause and request context logged, and an empty page is
        // handed on so that the waiting screen stops loading.
        MessageEventBus.emit(MessageEvent.HistoryLoaded(ctxChatType, ctxPeerId, emptyList(), beginId))
        Timber.e(e, "[TcpService] messages result taskId=${res.taskId} size=${list.size} beginId=$beginId chatType=$ctxChatType peerId=$ctxPeerId")
    }
}
