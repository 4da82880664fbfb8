/*
 * Reloads friend info after blocking; unlike the alias path, it emits no bus event.
 */
package com.im.yxt.ui.screen.message.personal.setting

//拉黑后刷新好友信息
internal fun PersonalSettingViewModel.refreshAfterBlackList() {
    fetchFriendInfo()
}
