/*
 * Clears this group's locally stored messages, shows a success toast, and then emits a
 * ClearMessage event so listeners learn that the group's history is gone.
 */
package com.im.yxt.ui.screen.message.group

import com.hjq.toast.Toaster
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.ui.screen.main.chat.ChatsContract

internal suspend inline fun GroupSettingViewModel.deleteGroupMessagesBlock() {
    localMsgRepo.clearMessage(chatType = ChatsContract.ChatType.GROUP.type, peerId = groupId)
    Toaster.show("删除成功")
    MessageEventBus.emit(MessageEvent.ClearMessage(peerId = groupId))
}
