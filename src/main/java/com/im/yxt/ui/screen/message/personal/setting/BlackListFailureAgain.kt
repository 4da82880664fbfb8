/*
 * Logs a block failure with getAppError text, the same message blackListFailure writes.
 */
package com.im.yxt.ui.screen.message.personal.setting

import com.im.yxt.common.network.getAppError

import timber.log.Timber

internal fun blackListFailureAgain(e: Throwable) {
    Timber.e("拉黑失败： ${e.getAppError()}")
}
