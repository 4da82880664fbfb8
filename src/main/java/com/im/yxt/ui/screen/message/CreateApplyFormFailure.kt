/*
 * Logs a fixed error line, then passes the throwable to printAppError without rethrowing it.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.printAppError
import timber.log.Timber

internal suspend fun MessageViewModel.onApplyFormFailure(e: Throwable) {
    Timber.e("添加好友关系失败")
    e.printAppError()
}
