/*
 * Failure callback for a block request: logs the error text that getAppError returns and does
 * nothing else.
 */
package com.im.yxt.ui.screen.message.personal.info

import com.im.yxt.common.network.getAppError
import timber.log.Timber

private class RequestBlackListFailure2 : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(p1: Throwable) {
        Timber.e("拉黑失败： ${getAppError(p1)}")
    }
}
