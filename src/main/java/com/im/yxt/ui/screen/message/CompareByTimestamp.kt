/*
 * Key selector that returns a message's timestamp, so messages can be ordered by time.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

internal object CompareByTimestamp : (MessageBean) -> Comparable<*> {
    override fun invoke(message: MessageBean): Comparable<*> {
        return message.timestamp
    }
}
