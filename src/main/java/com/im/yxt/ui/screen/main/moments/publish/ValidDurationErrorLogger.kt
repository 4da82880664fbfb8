/*
 * Logs a failed valid-duration list fetch through Timber at error level, via getAppError.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.getAppError
import timber.log.Timber

class ValidDurationErrorLogger {
    suspend operator fun invoke(e: Throwable) {
        Timber.e("获取有效时长列表失败：${e.getAppError()}")
    }
}
