/*
 * Turns a list index into a key by passing the index and the chat item at that index to the
 * supplied key function.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.common.network.entity.ChatBean

 class ChatListItemKeyLookup(
    private val key: (Int, ChatBean) -> Any,
    private val items: List<ChatBean>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
