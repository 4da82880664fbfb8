/*
 * Logs a failed friend-info fetch at error level, with the throwable's app error.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.getAppError
import timber.log.Timber

    internal fun onFetchFriendOnceError(throwable: Throwable) {
        Timber.e("获取朋友信息失败： ${throwable.getAppError()}")
    }
