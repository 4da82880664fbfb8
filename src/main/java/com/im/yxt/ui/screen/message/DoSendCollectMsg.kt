package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.CollectBean

internal fun MessageViewModel.doSendCollectMsg(
    collectBean: CollectBean,
    msgType: Int
) {
    // A null collect name is sent as empty content; peerId also fills nickName.
    val msgBean = MessageUtils.buildSendMessage(
        content = collectBean.collectName ?: "",
        peerId = peerId, myUserId = get_myUserId(),
        msgKey = "",
        chatType = chatType, msgType = msgType, nickName = peerId,
        headIcon = "",
        extra = ""
    )
    sendMessage(msgBean)
}
