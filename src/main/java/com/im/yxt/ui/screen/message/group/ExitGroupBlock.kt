/*
 * Removes a group locally by first clearing its stored messages and then deleting its record from
 * localDataRepo.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.ui.screen.main.chat.ChatsContract

internal suspend inline fun GroupSettingViewModel.exitGroupBlock() {
    localMsgRepo.clearMessage(chatType = ChatsContract.ChatType.GROUP.type, peerId = groupId)
    localDataRepo.delete(groupId = groupId)
}
