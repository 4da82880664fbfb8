/*
 * Logs a fixed message for a failed group-info fetch, then prints the error through printAppError.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.common.network.printAppError
import timber.log.Timber

internal inline fun fetchGroupInfoErrorHandler(e: Throwable) {
    Timber.e("获取群信息失败")
    e.printAppError()
}
