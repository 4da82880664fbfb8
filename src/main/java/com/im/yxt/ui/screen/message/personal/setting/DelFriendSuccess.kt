/*
 * Handles a successful friend deletion with a toast, clears the local private chat with peerId,
 * then navigates back.
 */
package com.im.yxt.ui.screen.message.personal.setting

import com.hjq.toast.Toaster
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PersonalSettingViewModel.delFriendSuccess() {
    Toaster.show("删除好友成功")
    withContext(Dispatchers.IO) {
        localMsgRepo.clearMessage(ChatsContract.ChatType.PRIVATE.type, peerId)
        // Navigation switches back to Main and runs only after clearMessage has finished on IO.
        withContext(Dispatchers.Main) {
            MainJumpUtils.doublePopBackStack()
        }
    }
}
