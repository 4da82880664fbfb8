/*
 * Orders messages in ascending order by seq.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

/**
 * 按 seq 排序，seq 无效（<= 0）的消息排在最后
 */
class MessageSeqComparator: Comparator<MessageBean> {
    override fun compare(
        o1: MessageBean,
        o2: MessageBean
    ): Int {
        // Mapping a seq of 0 or below to Long.MAX_VALUE makes seqs 5, 0, 3 sort as 3, 5, 0, and
        // two invalid seqs compare equal.
        val seq1 = if (o1.seq > 0) o1.seq else Long.MAX_VALUE
        val seq2 = if (o2.seq > 0) o2.seq else Long.MAX_VALUE
        return compareValues(seq1, seq2)
    }
}
