/*
 * After an alias change, reloads friend info and emits RefreshData so conversations refresh too.
 */
package com.im.yxt.ui.screen.message.personal.setting

import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus

internal fun PersonalSettingViewModel.refreshAfterAliasUpdate() {
    fetchFriendInfo()
    //刷新会话
    MessageEventBus.emit(MessageEvent.RefreshData)
}
