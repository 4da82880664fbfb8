/*
 * Orders chats newest sendTime first; a missing sendTime counts as 0, placing it after any
 * positive time.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.common.network.entity.ChatBean

internal class SendTimeDescendingComparator : Comparator<ChatBean> {
    override fun compare(
        o1: ChatBean,
        o2: ChatBean,
    ): Int {
        return compareValues(o2.sendTime ?: 0L, o1.sendTime ?: 0L)
    }
}
