/*
 * Stores an outgoing message built from the proto for the current user with status 0, then logs
 * its nonce.
 */
package com.im.yxt.socket

import com.im.yxt.MessageBaseOuterClass
import com.im.yxt.common.network.entity.MessageBean_FromProto
import timber.log.Timber

internal suspend fun TcpService.queueOfflineMessage(req: MessageBaseOuterClass.MessageBase) {
    val myImId = credProvider.userId
    val entity = MessageBean_FromProto(req, myImId).copy(status = 0)
    localMsgRepo.upsertAll(listOf(entity))

    Timber.i("[TcpService] 消息已排队: nonce=${req.nonce}")
}
