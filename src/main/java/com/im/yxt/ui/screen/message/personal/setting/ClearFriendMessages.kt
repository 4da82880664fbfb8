/*
 * Deletes the peer's local private messages, then broadcasts a clear event and shows a toast.
 */
package com.im.yxt.ui.screen.message.personal.setting

import com.hjq.toast.Toaster
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PersonalSettingViewModel.clearFriendMessages() {
    // The event and toast run only after the IO deletion returns.
    withContext(Dispatchers.IO) {
        /*删除本地私聊消息数据*/
        clearPrivateMessages()
    }
    // 清除聊天记录同步刷新
    MessageEventBus.emit(MessageEvent.ClearMessage(peerId))
    Toaster.show("清除成功")
}
