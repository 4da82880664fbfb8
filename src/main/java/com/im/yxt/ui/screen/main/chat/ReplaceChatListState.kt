/*
 * Reducer that replaces the state's chat list contents with the given chats, mutating and
 * returning the same state object.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.common.network.entity.ChatBean

internal class ReplaceChatListState(
    private val chats: List<ChatBean>,
) : (ChatsContract.State) -> ChatsContract.State {
    override fun invoke(current: ChatsContract.State): ChatsContract.State {
        current.chatList.clear()
        current.chatList.addAll(chats)
        return current
    }
}
