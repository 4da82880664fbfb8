/*
 * Logs a failed group chat hide together with its app error.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.common.network.getAppError
import timber.log.Timber

internal fun logHideGroupChatFailure(e: Throwable) {
    Timber.e("隐藏群聊天会话失败： ${e.getAppError()}")
}
