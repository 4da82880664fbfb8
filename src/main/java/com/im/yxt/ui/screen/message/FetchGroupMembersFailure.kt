/*
 * Failure handler for the group-member fetch; it logs an error line, then reports the throwable.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.printAppError
import timber.log.Timber

internal class FetchGroupMembersFailure {
    operator fun invoke(e: Throwable) {
        Timber.e("获取群成员失败")
        e.printAppError()
    }
}
