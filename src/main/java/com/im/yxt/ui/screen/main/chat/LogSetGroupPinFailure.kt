/*
 * Logs a failed group pin update together with its app error.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.common.network.getAppError
import timber.log.Timber

internal fun logSetGroupPinFailure(e: Throwable) {
    Timber.e("设置群置顶失败： ${e.getAppError()}")
}
