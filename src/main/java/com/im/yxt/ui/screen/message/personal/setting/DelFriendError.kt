package com.im.yxt.ui.screen.message.personal.setting

import com.im.yxt.common.network.printAppError
import timber.log.Timber

/**
 * Logs a fixed failure message for friend removal, then prints the error.
 */
internal suspend fun PersonalSettingViewModel.delFriendError(e: Throwable) {
    Timber.e("删除好友关系失败")
    e.printAppError()
}
