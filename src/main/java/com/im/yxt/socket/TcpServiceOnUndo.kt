/*
 * Records that a message was undone by storing two rows: the original message, changed, and a new
 * notice message built from the undo description. The notice is placed right after the original.
 * The original row is removed by nonce before the merged pair is upserted. An Undo event is then
 * emitted, followed by an Incoming event for the notice. Errors other than cancellation are logged
 * and swallowed.
 */
package com.im.yxt.socket

import com.im.yxt.UndoMessageBaseOuterClass
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.ui.screen.message.MessageUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun TcpService.handleUndo(
    bean: MessageBean,
    undo: UndoMessageBaseOuterClass.UndoMessageBase
) {
    try {
        // 1) 计算需要落库与上抛的消息
        val msgId = bean.messageId + 1
        val messageDesc = undo.undoDesc
        val senderId = bean.senderId
        val senderName = ""
        val peerId =  bean.peerId
        val peerName = ""
        val chatType = bean.chatType
        // The undo code becomes the message type only when it is 3031; every other code gives type
        // 21.
        val messageType = if (undo.undoCode == 3031) undo.undoCode else 21
        val messageShowType = 1
        val sendTime = bean.timestamp + 1

        val undoMessage = MessageUtils.buildSendMessage(
            messageId = msgId,
            input = messageDesc,
            peerId = peerId,
            myUserId = senderId,
            myUserName = senderName,
            chatType = chatType,
            msgType = messageType,
            receiverId = peerId,
            receiverName = peerName,
            exJson = "",
            status = messageShowType,
            nowSec = sendTime
        )

        // Messages of type 10 keep their status; all others are stored with status 4.
        val src = if (bean.messageType != 10) bean.copy(status = 4) else bean        // 2) 内存合并 + 选择要入库的变体

        val merged = localMsgRepo.getAllMerged(listOf(src, undoMessage))
        // With nothing merged, nothing is deleted, stored or emitted.
        if (merged.isEmpty()) return

        // 3) 落库（作为会话“最终态”写入）
        localMsgRepo.hardDeleteMessageByNonce(src.chatType, src.peerId, src.nonce)
        // This runs after the delete by nonce, so the merged variant replaces any earlier row that
        // had that nonce.
        localMsgRepo.upsertAll(merged)

        // 4) 上抛事件
        MessageEventBus.emit(MessageEvent.Undo(src))
        // Undo is always emitted first, and the Incoming event for the notice follows 10 ms later.
        delay(10)
        MessageEventBus.emit(MessageEvent.Incoming(undoMessage, false))
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        // 吞错也打印
        Timber.e(e, "[TcpService] save/emit failed for msgId=${bean.messageId}")
    }
}
