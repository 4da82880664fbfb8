/*
 * Hands a received message directly to the view model's readMessage.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

internal suspend fun readIncomingMessage(
    model: MessageViewModel,
    bean: MessageBean
) {
    model.readMessage(bean)
}
