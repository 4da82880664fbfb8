/*
 * Logs a failed pin or do-not-disturb setting with the getAppError text.
 */
package com.im.yxt.ui.screen.message.personal.setting

import com.im.yxt.common.network.getAppError

import timber.log.Timber

internal fun topAndDndError(e: Throwable) {
    Timber.e("设置好友置顶失败： ${e.getAppError()}")
}
