/*
 * Logs a group-creation failure with its app error; state is untouched.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.common.network.getAppError

import timber.log.Timber

internal suspend fun onCreateGroupFailed(e: Throwable) {
    Timber.e("创建群组失败： ${e.getAppError()}")
}
