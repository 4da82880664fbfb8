/*
 * Error handler for inviting friends into the group: it logs a fixed Timber error line and then
 * passes the throwable to printAppError.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.common.network.printAppError
import timber.log.Timber

internal class LogInviteFriendsError : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        Timber.e("邀请好友进群失败")
        e.printAppError()
    }
}
