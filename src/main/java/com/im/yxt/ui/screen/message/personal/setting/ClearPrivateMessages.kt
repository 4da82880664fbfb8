/*
 * Deletes stored messages for the current peerId, limited to the private chat type.
 */
package com.im.yxt.ui.screen.message.personal.setting

import com.im.yxt.ui.screen.main.chat.ChatsContract

//清空聊天记录
internal suspend fun PersonalSettingViewModel.clearPrivateMessages() {
    localMsgRepo.clearMessage(ChatsContract.ChatType.PRIVATE.type, peerId)
}
