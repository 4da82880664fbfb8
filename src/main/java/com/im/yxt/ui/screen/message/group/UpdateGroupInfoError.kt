/*
 * Logs a group-info load failure, then prints the app error.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.common.network.printAppError

import timber.log.Timber

suspend fun updateGroupInfoError(e: Throwable) {
    Timber.e("获取群信息失败")
    e.printAppError()
}
