package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.CollectBean

internal fun MessageViewModel.doSendCollectMsg(
    collectBean: CollectBean,
    msgType: Int
) {
    // A null collect name is sent as empty content; peerId also fills receiverId.
    val msgBean = MessageUtils.buildSendMessage(
        input = collectBean.collectName ?: "",
        peerId = peerId, myUserId = _myUserId,
        receiverName = "",
        chatType = chatType, msgType = msgType, receiverId = peerId,
        myUserName = "",
        exJson = ""
    )
    sendMessage(msgBean)
}
