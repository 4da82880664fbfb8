/*
 * Turns a failed group exit into an app error and logs it through Timber.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.common.network.getAppError
import timber.log.Timber

internal inline fun exitGroupErrorHandler(e: Throwable) {
    e.message
    val appError = e.getAppError()
    Timber.e("群聊退出失败： ${appError}")
}
