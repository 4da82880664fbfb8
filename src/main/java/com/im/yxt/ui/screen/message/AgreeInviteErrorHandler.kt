/*
 * Error callback for the invite-acceptance request; it only logs the failure, after converting it
 * with getAppError, through Timber.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.getAppError
import timber.log.Timber

internal class AgreeInviteErrorHandler : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        Timber.Forest.e("同意邀请失败： ${getAppError(throwable)}")
    }
}
