/*
 * Orders chats by the base comparator and, when it ties, puts the larger chatKey first.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.common.network.entity.ChatBean

internal class ChatKeyDescendingComparator(
    private val base: Comparator<ChatBean>,
) : Comparator<ChatBean> {
    override fun compare(
        o1: ChatBean,
        o2: ChatBean,
    ): Int {
        val cmp = base.compare(o1, o2)
        // Swapping the arguments reverses the natural order.
        return if (cmp != 0) cmp else compareValues(o2.chatKey, o1.chatKey)
    }
}
