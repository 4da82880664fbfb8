/*
 * Logs a failed current-user lookup at error level through Timber.
 */
package com.im.yxt.ui.screen.main

import com.im.yxt.common.network.getAppError

import timber.log.Timber

/** 记录认证检查失败信息 */
internal fun logIdentifyError(e: Throwable) {
    Timber.e("获取当前用户信息失败： ${e.getAppError()}")
}
