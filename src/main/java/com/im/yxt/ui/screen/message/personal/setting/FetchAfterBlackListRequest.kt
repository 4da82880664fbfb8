/*
 * Reloads friend info by calling fetchFriendInfo after a black-list request.
 */
package com.im.yxt.ui.screen.message.personal.setting

/**
 * 重新获取好友信息
 */
private fun PersonalSettingViewModel.fetchAfterBlackListRequest(blackRequest: Any) {
    fetchFriendInfo()
}
