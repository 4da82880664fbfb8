package com.im.yxt.socket

import com.im.yxt.MessageBaseOuterClass
import com.im.yxt.common.network.entity.MessageBean_FromProto

/**
 * Same local insert as onStartCommand1, but with status -1 and no log.
 */
private suspend fun TcpService.onStartCommand2(req: MessageBaseOuterClass.MessageBase) {
    val myImId = credProvider.userId
    val entity = MessageBean_FromProto(req, myImId).copy(status = -1)
    localMsgRepo.upsertAll(listOf(entity))
}
