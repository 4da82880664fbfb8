package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

/**
 * Click callback for image messages that takes a message and does nothing.
 */
private object NoOpImageMessageClick : (MessageBean) -> Unit {
    override fun invoke(message: MessageBean) {
    }
}
