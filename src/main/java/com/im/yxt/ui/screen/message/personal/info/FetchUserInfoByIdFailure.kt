/*
 * Logs a fixed message for a failed user-info fetch, then hands the throwable to printAppError.
 */
package com.im.yxt.ui.screen.message.personal.info

import com.im.yxt.common.network.printAppError
import timber.log.Timber

internal class FetchUserInfoByIdFailure : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(p1: Throwable) {
        Timber.e("获取用户信息失败")
        printAppError(p1)
    }
}
