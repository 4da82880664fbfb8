/*
 * Turns protobuf MessageBase and MessageRead into MessageBean values, and reconciles a re-received
 * message with the copy already held. Both converters choose peerId from the chat type and the
 * current user's ID. mergeMessage keeps the existing bean as its base and takes identity and type
 * from incoming. It also merges status, deletion, avatar and showTime. safeParseJoinGroupExJson
 * returns a default object instead of throwing on bad exJson.
 */
@file:JvmName("MessageBeanKt")

package com.im.yxt.common.network.entity

import com.im.yxt.MessageBaseOuterClass
import com.im.yxt.MessageReadOuterClass
import com.im.yxt.common.utils.GsonUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract
import timber.log.Timber

/**
 * MessageBase -> MessageBean
 * @param myUserId 当前用户的 userId，用于计算会话对端 ID
 */
fun MessageBean_FromProto(mb: MessageBaseOuterClass.MessageBase, myUserId: Long): MessageBean {
    val peerId = when (mb.chatType) {
        ChatsContract.ChatType.PRIVATE.type -> if (mb.senderId == myUserId) mb.receiverId else mb.senderId
        ChatsContract.ChatType.GROUP.type -> mb.receiverId
        else -> mb.receiverId
    }
    // A zero messageId falls back to the nonce, and a zero nonce then becomes messageId +
    // senderId: messageId 500 with senderId 7 gives nonce 507, and if both IDs are zero, messageId
    // stays 0 and nonce equals senderId.
    val messageId =  if(mb.messageId == 0L) mb.nonce else mb.messageId

    val nonce = if(mb.nonce == 0L) messageId + mb.senderId  else mb.nonce
    return MessageBean(
        chatType = mb.chatType,
        peerId = peerId,
        messageId = messageId,
        seq = mb.seq,
        nonce = nonce,
        messageType = mb.messageType,
        senderId = mb.senderId,
        senderName = mb.senderName,
        senderEncryptMd5 = mb.senderEncryptMd5,
        receiverId = mb.receiverId,
        receiverName = mb.receiverName,
        receiverEncryptMd5 = mb.receiverEncryptMd5,
        content = mb.content,
        timestamp = mb.timestamp,
        exJson = mb.exJson,
        expireTimestamp = mb.expireTimestamp,
        senderType = mb.senderType,
        atUserIds = mb.atUserIds,
        status = 1,
        del = 0
    )
}

/**
 * MessageRead -> MessageBean (Partial)
 * @param currentUserId 当前登录用户的 ID，用于计算会话对端 ID
 */
fun MessageBean_FromProtoRead(mb: MessageReadOuterClass.MessageRead, currentUserId: Long): MessageBean {
    // 根据 chatType 推断会话类型
    val chatTypeEnum = when(mb.chatType) {
        // Unrecognised codes map to OTH, which takes the else branch below just as GROUP does.
        1 -> ChatsContract.ChatType.PRIVATE
        2 -> ChatsContract.ChatType.GROUP
        3 -> ChatsContract.ChatType.GPT
        else -> ChatsContract.ChatType.OTH
    }

    // 计算会话对端 ID
    val peerId = when (chatTypeEnum.type) {
        ChatsContract.ChatType.PRIVATE.type -> {
            // 判断我当前是接收方还是发送方，以此确定对端是谁
            if (mb.receiverId == currentUserId) mb.senderId else mb.receiverId
        }
        ChatsContract.ChatType.GROUP.type -> mb.receiverId
        else -> mb.receiverId
    }

    // The bean keeps the raw mb.chatType rather than the mapped enum; exJson is blank, so
    // joinGroupExJson is the default object.
    return MessageBean(
        chatType = mb.chatType,
        peerId = peerId, // 使用计算好的 peerId
        messageId = mb.messageId,
        seq = 0,
        nonce = 0,
        messageType = 12, // 已读类型
        senderId = mb.senderId,
        senderName = "",
        senderEncryptMd5 = "",
        receiverId = mb.receiverId,
        receiverName = "",
        receiverEncryptMd5 = "",
        content = "",
        timestamp = mb.timestamp,
        exJson = "",
        expireTimestamp = 0L,
        senderType = 0,
        atUserIds = "",
        status = 3,
        del = 0
    )
}

/**
 * 核心：合并消息 (Incoming -> Existing)
 *
 * 策略：以已有的消息(Existing)为基底，覆盖 ID, Seq, MessageType, ExJson，
 * 并合并状态、删除标记、头像与 showTime，其余字段保留 Existing 的值。
 */
fun mergeMessage(existing: MessageBean?, incoming: MessageBean): MessageBean {
    if (existing == null) return incoming

    // 构建合并后的对象
    return existing.copy(
        messageId = incoming.messageId,     // 使用服务器返回的ID
        seq = incoming.seq,                 // 使用服务器返回的Seq
        messageType = if(existing.messageType != incoming.messageType) incoming.messageType else existing.messageType, // 类型不同时使用最新的类型
        exJson = incoming.exJson,           // 更新业务扩展信息
        status = mergeStatus(existing.status, incoming.status),
        del = maxOf(existing.del, incoming.del), // 删除状态不回退
        senderAvatar = incoming.senderAvatar.takeIf { it.isNotBlank() } ?: existing.senderAvatar,
        showTime = incoming.showTime || existing.showTime
    )
}

/**
 * 状态合并策略
 * 规则：新状态为 4 时取 4；已有状态为 4 时取新状态；其他情况取较大值
 */
private fun mergeStatus(existingStatus: Int, incomingStatus: Int): Int {
    return when {
        // Worked cases: (2, 3) gives 3, (3, 2) gives 3, (2, 4) gives 4, and (4, 1) gives 1, so an
        // existing status 4 is replaced by any incoming status.
        incomingStatus == 4 -> incomingStatus
        existingStatus == 4 -> incomingStatus
        else -> maxOf(existingStatus, incomingStatus)
    }
}

/**
 * [安全解析] 将 String 类型的 exJson 转为 JoinGroupExJson 对象
 * - 空/空白：直接返回默认
 * - 非 { / [ 开头：记录日志后返回默认
 * - Gson 解析异常：记录日志后返回默认
 */
internal fun safeParseJoinGroupExJson(exJson: String?, messageId: Long = 0L): com.im.yxt.common.network.entity.JoinGroupExJson {
    // Null and whitespace-only input both become the empty string and yield the default object.
    val json = exJson?.trim().orEmpty()
    if (json.isEmpty()) return com.im.yxt.common.network.entity.JoinGroupExJson()

    // 兼容属性列表的其它格式（字符串/数字/富文本纯文本等），直接跳过解析
    val first = json.firstOrNull()
    // Only the first character is checked, so text like "{broken" still reaches Gson and is
    // handled by getOrElse below.
    if (first != '{' && first != '[') {
        Timber.w("skip parse exJson (not object/array) messageId=$messageId exJson=$json")
        return com.im.yxt.common.network.entity.JoinGroupExJson()
    }

    return runCatching {
        // A null result from fromJson is also replaced by the default, so callers always get a
        // non-null object.
        GsonUtils.get().gson.fromJson(json, com.im.yxt.common.network.entity.JoinGroupExJson::class.java)
            ?: com.im.yxt.common.network.entity.JoinGroupExJson()
    }.getOrElse { e ->
        Timber.e(e, "parse exJson failed messageId=$messageId exJson=$json")
    com.im.yxt.common.network.entity.JoinGroupExJson()
    }
}
