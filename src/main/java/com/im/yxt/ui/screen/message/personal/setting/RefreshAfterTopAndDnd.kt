/*
 * Reloads friend info after pinning or do-not-disturb changes, with no bus event.
 */
package com.im.yxt.ui.screen.message.personal.setting

//设置置顶或免打扰后刷新好友信息
internal fun PersonalSettingViewModel.refreshAfterTopAndDnd() {
    fetchFriendInfo()
}
