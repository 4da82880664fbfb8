/*
 * Logs a failed friend alias update and, for one exact error message, still reloads friend info
 * and conversations.
 */
package com.im.yxt.ui.screen.message.personal.setting

import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.network.printAppError

import timber.log.Timber

private fun PersonalSettingViewModel.aliasUpdateError(e: Throwable) {
    Timber.e("修改好友备注失败")
    e.printAppError()
    // Any other error message is only logged, with no refresh.
    if ("Empty data" == e.message) {
        fetchFriendInfo()
        //刷新会话
        MessageEventBus.emit(MessageEvent.RefreshData)
    }
}
