/*
 * Asks the view model to fetch chats again with refresh enabled.
 */
package com.im.yxt.ui.screen.main.chat

internal fun refreshChatsAfterFriendPin(viewModel: ChatsViewModel) {
    viewModel.fetchChats(refresh = true)
}
