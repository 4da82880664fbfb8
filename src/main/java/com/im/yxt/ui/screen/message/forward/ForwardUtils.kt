/*
 * Holds one app-wide, mutable list of messages queued for forwarding.
 */
package com.im.yxt.ui.screen.message.forward

import com.im.yxt.common.network.entity.MessageBean

object ForwardUtils {

    /** 要转发的消息 */
    var forwardMessages = arrayListOf<MessageBean>()
}
