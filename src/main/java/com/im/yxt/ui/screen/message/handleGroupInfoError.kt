/*
 * Logs a fixed group-info error through Timber, then prints the app error.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.printAppError

import timber.log.Timber

suspend fun MessageViewModel.handleGroupInfoError(throwable: Throwable) {
    Timber.e("获取群信息失败")
    throwable.printAppError()
}
