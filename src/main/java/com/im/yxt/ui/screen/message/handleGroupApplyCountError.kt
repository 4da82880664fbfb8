/*
 * Logs one Timber error line with the throwable's app error appended.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.getAppError

import timber.log.Timber

suspend fun MessageViewModel.handleGroupApplyCountError(throwable: Throwable) {
    Timber.e("获取申请加群审核数量失败： ${throwable.getAppError()}")
}
