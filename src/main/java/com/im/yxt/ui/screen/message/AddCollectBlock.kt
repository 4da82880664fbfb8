/*
 * Turns one message into a favorite-creation request and passes the repository flow to subscribe,
 * with AddCollectSuccess and AddCollectFailure supplying the callbacks. invoke only returns a
 * suspend lambda, so nothing is sent until that lambda runs.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.CreateCollectRequest
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.subscribe
import com.im.yxt.ui.screen.message.collect.CollectUtils

/**
 * 添加至收藏
 *
 * @property msg MessageBean
 * @property viewModel MessageViewModel
 */
internal class AddCollectBlock constructor(
    private val msg: MessageBean,
    private val viewModel: MessageViewModel,
) {

    operator fun invoke(): suspend () -> Unit = suspend {
        // 链接消息按链接类型收藏
        val isLink = with(MessageUtils) { msg.content.isUrl() }
        // A URL message is saved with the link collect type and collectUrl set, while other
        // messages keep their own type and a null collectUrl.
        val req = CreateCollectRequest(
            userId = viewModel._myUserId,
            fromUserId = msg.senderId,
            messageId = msg.messageId,
            collectType = if (isLink) CollectUtils.CollectType.LINK.type else msg.messageType,
            collectName = msg.content,
            collectUrl = if (isLink) msg.content else null
        )
        val flow = viewModel.authRepo.createCollect(req)
        subscribe(
            flow = flow,
            onSuccess = AddCollectSuccess().invoke(),
            onError = AddCollectFailure().invoke()
        )
    }
}
