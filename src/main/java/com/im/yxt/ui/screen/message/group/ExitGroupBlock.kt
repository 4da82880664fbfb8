package com.im.yxt.ui.screen.message.group

import com.im.yxt.ui.screen.main.chat.ChatsContract

internal suspend inline fun GroupSettingViewModel.exitGroupBlock() {
    localMsgRepo.clearMessage(type = ChatsContract.ChatType.GROUP.type, targetId = groupId)
    // Messages are cleared first, then the group's local record is removed.
    localDataRepo.delete(targetId = groupId)
}
