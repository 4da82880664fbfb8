/*
 * Asks the TCP service for up to one page of a chat's messages, ending at the smallest shown
 * message id and using zero as the begin id.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.utils.application
import com.im.yxt.socket.TcpService

private suspend fun pullOlderMessages(
    chatType: Int,
    peerId: Long,
    minShown: Long,
    model: MessageViewModel
) {
    TcpService.pullMessages(
        ctx = application,
        chatType = chatType,
        receiverId = peerId,
        beginMessageId = 0L,
        endMessageId = minShown,
        count = model.pageSize
    )
}
