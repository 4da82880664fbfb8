package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.printAppError

import timber.log.Timber

/**
 * Only logs the failure, so the member list in state is left unchanged.
 */
suspend fun MessageViewModel.handleGroupMemberError(throwable: Throwable) {
    Timber.e("获取群成员失败")
    throwable.printAppError()
}
