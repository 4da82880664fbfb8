/*
 * Reads the chat item at the given index, then always returns null as its content type.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.common.network.entity.ChatBean

 class ChatListContentTypeLookup(
    private val items: List<ChatBean>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
