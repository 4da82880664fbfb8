/*
 * Logs a failed group creation to Timber, with the error text from getAppError.
 */
package com.im.yxt.ui.screen.message.personal.setting

import com.im.yxt.common.network.getAppError
import timber.log.Timber

internal suspend fun PersonalSettingViewModel.createGroupError(e: Throwable) {
    Timber.e("创建群组失败： ${e.getAppError()}")
}
