/*
 * Confirms the new group with a toast, then opens its message screen as a group chat, using the
 * returned group's id and display name.
 */
package com.im.yxt.ui.screen.message.personal.setting

import com.hjq.toast.Toaster
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract

internal suspend fun PersonalSettingViewModel.createGroupSuccess(bean: GroupBean) {
    Toaster.show("创建群成功")
    MainJumpUtils.gotoMessageScreen(
        bean.id,
        ChatsContract.ChatType.GROUP.type,
        bean.displayName,
        0L
    )
}
