/*
 * Handles one incoming message bean for TcpService. It picks a branch by messageType, or by
 * chatType for system chats, and stores the bean in localMsgRepo, emits an event on
 * MessageEventBus or CommonEventBus, or does both. It may then show a notification, and it sends
 * an ACK built from the raw proto. The branches are checked in order, so a type matched earlier
 * wins over the SYSTEM chat-type check. The ACK goes out only if every earlier step succeeded.
 */
package com.im.yxt.socket

import com.im.yxt.AppLifecycleObserver
import com.im.yxt.MessageBaseOuterClass
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.jpush.NotificationHelper
import com.im.yxt.socket.proto.ProtoSender
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.MsgType
import kotlinx.coroutines.CancellationException
import timber.log.Timber

internal suspend fun TcpService.handleIncomingMessage(bean: MessageBean, msg: MessageBaseOuterClass.MessageBase) {
    try {
        when {
             bean.messageType == 82
                || bean.messageType == 81
                || bean.messageType == 80 -> {
                // Nothing stored or emitted for these types; notification check and ACK still follow.
            }

            bean.messageType == 93 -> {
                MessageEventBus.emit(MessageEvent.GroupNewMember(bean))
            }

            bean.messageType == 94
                || bean.messageType == 95 -> {
                MessageEventBus.emit(MessageEvent.GroupDelMember(bean))
            }

            bean.messageType == 10 -> {
                // The bean is passed through getAllMerged and whatever list comes back is
                // upserted, before the UI is told and the recalled message's notification is
                // cleared.
                val all = localMsgRepo.getAllMerged(listOf(bean))
                localMsgRepo.upsertAll(all)
                MessageEventBus.emit(MessageEvent.Undo(bean))
                clearNotificationForRecalledMessage(bean)
            }

            // This branch reacts only when this user is the receiver. A type-24 bean for someone
            // else falls through to the later checks and, unless it is a system chat, is stored by
            // the else branch.
            bean.messageType == 24
                && bean.receiverId == credProvider.userId -> {
                CommonEventBus.tryEmit(CommonEvent.ApplyReadChange)
            }

            bean.messageType == 96 -> {
                MessageEventBus.emit(MessageEvent.RefreshData)
            }

            bean.messageType == 98 -> {
                // The recalled ids are taken from the bean and broadcast first, then soft-deleted
                // in the local store and their notifications cleared.
                val recalledIds = MessageUtils.getGroupReCallMessageIds(listOf(bean))
                MessageEventBus.emit(MessageEvent.GroupRecallMessages(bean.peerId, recalledIds))

                localMsgRepo.softDeleteMessagesBatch(bean.chatType, bean.peerId, recalledIds)
                clearNotificationsForRecalledMessages(recalledIds)
            }

            bean.chatType == ChatsContract.ChatType.SYSTEM.type -> {
                MessageEventBus.emit(MessageEvent.RefreshData)
            }

            else -> {
                val all = localMsgRepo.getAllMerged(listOf(bean))
                localMsgRepo.upsertAll(all)
                // Emits the first returned row, or the raw bean if getAllMerged returns an empty
                // list.
                val head = all.firstOrNull() ?: bean
                MessageEventBus.emit(MessageEvent.Incoming(head))
            }
        }

        // This check runs after every branch above. It notifies only while the app is in the
        // background, for messages not sent by this user, and for types in CHAT_CORE.
        if (AppLifecycleObserver.isInBackground
            && bean.senderId != credProvider.userId
            && MsgType.CHAT_CORE.contains(bean.messageType)) {
            NotificationHelper.showMessageNotification(
                this@handleIncomingMessage,
                bean.chatType,
                bean.peerId,
                bean.messageId,
                bean.senderName,
                bean.messageType,
                bean.content
            )
        }

        val ack = ProtoSender.messageAck(
            credProvider.userId,
            credProvider.tenantId,
            credProvider.client,
            msg
        )
        tcp.sendCommand(ack)
        Timber.d("[TcpService] ACK sent for msgId=${msg.messageId}")

    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine still stops. Any other error is logged and the
        // ACK below is skipped, leaving the message unacknowledged.
        if (e is CancellationException) throw e
        Timber.e(e, "[TcpService] save/emit failed for msgId=${msg.messageId}, NOT sending ACK")
    }
}
