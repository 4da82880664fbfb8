/*
 * Logs a failed topic fetch at error level, appending the error's getAppError() text.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.getAppError

import timber.log.Timber

internal suspend fun logFetchTopicsError(error: Throwable) {
    Timber.e("获取话题列表失败： " + error.getAppError())
}
