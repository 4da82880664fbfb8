/*
 * On a failed friend deletion, logs a fixed error, then calls printAppError.
 */
package com.im.yxt.ui.screen.message.personal.info

import com.im.yxt.common.network.printAppError
import timber.log.Timber

internal class DelFriendFailed {
    suspend operator fun invoke(e: Throwable) {
        Timber.e("删除好友关系失败")
        e.printAppError()
    }
}
