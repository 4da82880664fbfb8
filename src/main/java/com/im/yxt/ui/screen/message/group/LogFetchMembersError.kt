/*
 * Error handler for fetching members: it logs a fixed Timber error line and then passes the
 * throwable to printAppError.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.common.network.printAppError
import timber.log.Timber

internal class LogFetchMembersError : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        Timber.e("获取群成员失败")
        e.printAppError()
    }
}
