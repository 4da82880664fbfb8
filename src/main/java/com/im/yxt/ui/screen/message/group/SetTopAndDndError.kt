/*
 * Logs a failed group pin or do-not-disturb change; a non-null isTop means pin.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.common.network.appError

import timber.log.Timber

suspend fun setTopAndDndError(e: Throwable, isTop: Boolean?) {
    if (isTop != null) {
        Timber.e("设置群置顶失败： ${e.appError}")
    } else {
        Timber.e("设置群免打扰失败： ${e.appError}")
    }
}
