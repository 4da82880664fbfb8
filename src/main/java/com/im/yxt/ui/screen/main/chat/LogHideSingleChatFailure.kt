/*
 * Logs a failed single chat hide together with its app error.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.common.network.getAppError
import timber.log.Timber

internal fun logHideSingleChatFailure(e: Throwable) {
    Timber.e("隐藏单聊天会话失败： ${e.getAppError()}")
}
