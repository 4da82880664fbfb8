/*
 * On a failed apply request, logs a fixed error, then calls printAppError.
 */
package com.im.yxt.ui.screen.message.personal.info

import com.im.yxt.common.network.printAppError
import timber.log.Timber

internal class ApplyFormFailed {
    suspend operator fun invoke(e: Throwable) {
        Timber.e("添加好友关系失败")
        e.printAppError()
    }
}
