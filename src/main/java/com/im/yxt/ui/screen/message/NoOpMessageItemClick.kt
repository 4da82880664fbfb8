package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

/**
 * Click callback for a message item that takes the message and does nothing.
 */
private object NoOpMessageItemClick : (MessageBean) -> Unit {
    override fun invoke(message: MessageBean) {
    }
}
