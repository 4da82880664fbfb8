/*
 * Logs a failure to clear a friend's chat history with getAppError text.
 */
package com.im.yxt.ui.screen.message.personal.setting

import com.im.yxt.common.network.getAppError

import timber.log.Timber

internal fun clearFriendMessagesError(e: Throwable) {
    Timber.e("清除好友聊天记录失败： ${e.getAppError()}")
}
