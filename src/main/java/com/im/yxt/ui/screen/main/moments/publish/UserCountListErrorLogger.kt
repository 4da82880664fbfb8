/*
 * Logs a failed fetch of the user-count list through Timber at error level, via getAppError.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.getAppError
import timber.log.Timber

class UserCountListErrorLogger {
    suspend operator fun invoke(e: Throwable) {
        Timber.e("获取话题人数列表失败：${e.getAppError()}")
    }
}
