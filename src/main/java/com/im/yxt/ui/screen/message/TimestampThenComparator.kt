/*
 * Wraps another message comparator and, only when it reports a tie, orders the pair by ascending
 * timestamp.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

class TimestampThenComparator(private val previous: Comparator<MessageBean>)
    : Comparator<MessageBean> {
    override fun compare(
        p0: MessageBean,
        p1: MessageBean,
    ): Int {
        val diff = previous.compare(p0, p1)
        return if (diff == 0) compareValues(p0.timestamp, p1.timestamp) else diff
    }
}
