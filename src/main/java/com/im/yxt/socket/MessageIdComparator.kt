/*
 * Orders message beans by messageId ascending, returning 0 when both ids are equal.
 */
package com.im.yxt.socket

import com.im.yxt.common.network.entity.MessageBean

class MessageIdComparator : Comparator<MessageBean> {
    override fun compare(o1: MessageBean, o2: MessageBean): Int {
        return when {
            o1.messageId == o2.messageId -> 0
            else -> o1.messageId.compareTo(o2.messageId)
        }
    }
}
