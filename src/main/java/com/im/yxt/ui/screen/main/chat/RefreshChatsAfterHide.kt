/*
 * Reloads the chats through fetchChats on the view model, forcing refresh.
 */
package com.im.yxt.ui.screen.main.chat

internal fun refreshChatsAfterHide(viewModel: ChatsViewModel) {
    viewModel.fetchChats(refresh = true)
}
