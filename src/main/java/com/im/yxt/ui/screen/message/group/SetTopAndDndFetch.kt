/*
 * Reloads the group's info by calling the view model's fetchGroupInfo.
 */
package com.im.yxt.ui.screen.message.group

suspend fun setTopAndDndFetch(model: GroupSettingViewModel) {
    model.fetchGroupInfo()
}
