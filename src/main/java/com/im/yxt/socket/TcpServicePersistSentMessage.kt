package com.im.yxt.socket

import com.im.yxt.MessageBaseOuterClass
import com.im.yxt.common.network.entity.MessageBean_FromProto

/**
 * Same local insert as queueOfflineMessage, but with status -1 and no log.
 */
internal suspend fun TcpService.persistSentMessage(req: MessageBaseOuterClass.MessageBase) {
    val myImId = credProvider.userId
    val entity = MessageBean_FromProto(req, myImId).copy(status = -1)
    localMsgRepo.upsertAll(listOf(entity))
}
