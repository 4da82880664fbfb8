package com.im.yxt.ui.screen.message.personal.info

import com.im.yxt.common.network.getAppError
import timber.log.Timber

internal class FetchFriendInfoFailed {
    suspend operator fun invoke(e: Throwable) {
        // Only logged. The previous isBlackList value stays in state.
        Timber.e("获取好友信息失败： ${e.getAppError()}")
    }
}
