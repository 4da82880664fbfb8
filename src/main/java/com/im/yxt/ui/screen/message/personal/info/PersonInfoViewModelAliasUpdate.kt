package com.im.yxt.ui.screen.message.personal.info

import com.im.yxt.common.network.printAppError
import timber.log.Timber

/**
 * Reloads the user info after a successful alias change.
 */
internal suspend fun afterAliasUpdate(model: PersonInfoViewModel) {
    model.fetchUserInfoById()
}

/**
 * Any failure other than "Empty data" is only logged, and the shown user info is left as is.
 */
internal suspend fun afterAliasUpdateFailed(model: PersonInfoViewModel, error: Throwable) {
    Timber.e("修改好友备注失败")
    printAppError(error)
    // An empty response body still means the alias was saved, so reload the user info.
    if (error.message == "Empty data") {
        model.fetchUserInfoById()
    }
}
