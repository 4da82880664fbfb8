/*
 * Wraps another message comparator and falls back to ascending messageId only when that comparator
 * returns zero.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

class MessageIdThenComparator(private val previous: Comparator<MessageBean>)
    : Comparator<MessageBean> {
    override fun compare(p0: MessageBean, p1: MessageBean): Int {
        val diff = previous.compare(p0, p1)
        return if (diff == 0) compareValues(p0.messageId, p1.messageId) else diff
    }
}
