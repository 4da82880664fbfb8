/*
 * Uses each chat item's chatKey as its key and ignores the index.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.common.network.entity.ChatBean

object ChatListKeySelector : (Int, ChatBean) -> Any {
    override fun invoke(index: Int, item: ChatBean): Any = item.chatKey
}
