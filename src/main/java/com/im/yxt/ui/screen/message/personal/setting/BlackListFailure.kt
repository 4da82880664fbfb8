/*
 * Logs a failed block request with the error text from getAppError.
 */
package com.im.yxt.ui.screen.message.personal.setting

import com.im.yxt.common.network.getAppError

import timber.log.Timber

internal fun blackListFailure(e: Throwable) {
    Timber.e("拉黑失败： ${e.getAppError()}")
}
