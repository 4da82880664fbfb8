/*
 * After a friend is deleted, shows a toast, then clears the local private-chat messages for
 * viewModel.userId on the IO dispatcher, and finally pops the back stack.
 */
package com.im.yxt.ui.screen.message.personal.info

import com.hjq.toast.Toaster
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DelFriendSucceeded(private val viewModel: PersonInfoViewModel) {
    suspend operator fun invoke(result: Any?) {
        Toaster.show("删除好友成功")
        withContext(Dispatchers.IO) {
            viewModel.localMsgRepo.clearMessage(
                ChatsContract.ChatType.PRIVATE.type,
                viewModel.userId
            )
            // Navigation switches back to Main and runs only after clearMessage has returned, so
            // the screen closes once the history is gone.
            withContext(Dispatchers.Main) {
                MainJumpUtils.popBackStack()
            }
        }
    }
}
