/*
 * Saves an updated chat through the view model's local chat repository.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.common.network.entity.ChatBean

internal suspend fun persistUpdatedChat(viewModel: ChatsViewModel, updated: ChatBean) {
    viewModel.localChatRepo.updateChat(updated)
}
