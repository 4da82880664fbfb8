/*
 * Handles a CommonEvent: RefreshFriendInfo triggers fetchFriendInfo, and every other event type is
 * ignored with no effect.
 */
package com.im.yxt.ui.screen.message.personal.setting

import com.im.yxt.bus.CommonEvent

/**
 * 收到刷新好友信息事件时重新获取好友信息
 */
internal fun PersonalSettingViewModel.handleCommonEvent(commonEvent: CommonEvent) {
    when (commonEvent) {
        is CommonEvent.RefreshFriendInfo -> {
            fetchFriendInfo()
        }

        else -> {}
    }
}
