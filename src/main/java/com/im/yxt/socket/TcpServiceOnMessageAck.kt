/*
 * Processes a bean on the ACK path. Type 10 is merged and upserted, then Undo is emitted. Any
 * other type has its status set to 1 by nonce, its rows deleted by nonce and re-upserted, and
 * SendComing emitted. Errors are logged, and cancellation is rethrown.
 */
package com.im.yxt.socket

import com.im.yxt.MessageBaseOuterClass
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.entity.MessageBean
import kotlinx.coroutines.CancellationException
import timber.log.Timber

internal suspend fun TcpService.handleMessageAck(bean: MessageBean, msg: MessageBaseOuterClass.MessageBase) {
    try {
        if (bean.messageType == 10) {
            val all = localMsgRepo.getAllMerged(listOf(bean))
            localMsgRepo.upsertAll(all)
            MessageEventBus.emit(MessageEvent.Undo(bean))
        } else {
            localMsgRepo.updateMessageStatus(bean.nonce, 1)

            val all = localMsgRepo.getAllMergedByNonce(listOf(bean))
            // chatType and peerId come from the first row, and orZero makes them zero when the
            // list is empty.
            localMsgRepo.hardDeleteMessagesBatchByNonce(
                all.firstOrNull()?.chatType.orZero(),
                all.firstOrNull()?.peerId.orZero(),
                nonceList = all.mapIndexed { _, t -> t.nonce },
            )
            localMsgRepo.upsertAll(all)
            MessageEventBus.emit(MessageEvent.SendComing(bean))
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Timber.e(e, "[TcpService] save/emit failed for msgId=${msg.messageId}")
    }
}
