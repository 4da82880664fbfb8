package com.im.yxt.ui.screen.message.personal.setting

import com.im.yxt.common.network.getAppError
import timber.log.Timber

/**
 * Logs a failed friend-info fetch with the error text from getAppError and leaves state unchanged.
 */
internal suspend fun PersonalSettingViewModel.fetchFriendInfoError(e: Throwable) {
    Timber.e("获取好友信息失败： ${e.getAppError()}")
}
