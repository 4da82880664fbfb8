/*
 * Logs a fixed error through Timber, then prints the throwable's app error.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.printAppError

import timber.log.Timber

suspend fun MessageViewModel.handleFetchFriendsError(throwable: Throwable) {
    Timber.e("获取好友列表失败")
    throwable.printAppError()
}
