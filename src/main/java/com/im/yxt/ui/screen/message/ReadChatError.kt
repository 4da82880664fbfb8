/*
 * Logs a failed mark-as-read and passes the error to printAppError.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.printAppError
import timber.log.Timber

suspend fun MessageViewModel.readChatError(e: Throwable) {
    Timber.e("消息已读失败")
    printAppError(e)
}
