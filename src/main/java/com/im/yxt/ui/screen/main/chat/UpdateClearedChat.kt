/*
 * Persists a cleared chat through the local repository's updateChat.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.common.network.entity.ChatBean

internal suspend fun ChatsViewModel.updateClearedChat(cleared: ChatBean) {
    localChatRepo.updateChat(cleared)
}
