/*
 * Resolves a message sender's display name from the local group member repository.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.common.network.entity.MessageBean

internal suspend fun resolveSenderName(
    viewModel: ChatsViewModel,
    item: MessageBean,
): String {
    val result =
        viewModel.localGroupMemberRepo.getMember(item.peerId, item.senderId)
    // Empty when the lookup returns null.
    return result?.displayName ?: ""
}
