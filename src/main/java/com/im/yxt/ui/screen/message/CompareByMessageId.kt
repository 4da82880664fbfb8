/*
 * Key selector that returns a message's ID, so messages can be ordered by ID.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

internal object CompareByMessageId : (MessageBean) -> Comparable<*> {
    override fun invoke(message: MessageBean): Comparable<*> {
        return message.messageId
    }
}
