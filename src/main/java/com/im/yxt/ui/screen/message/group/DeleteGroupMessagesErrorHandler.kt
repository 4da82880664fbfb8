/*
 * Turns a failed group-message deletion into an app error with getAppError and logs it through
 * Timber.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.common.network.getAppError
import timber.log.Timber

internal inline fun deleteGroupMessagesErrorHandler(e: Throwable) {
    e.message
    val appError = e.getAppError()
    Timber.e("群聊天记录删除失败(内部)： ${appError}")
}
