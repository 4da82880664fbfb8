/*
 * Supplies the error callback for adding a favorite, which only logs the app error.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.getAppError
import timber.log.Timber

internal class AddCollectFailure constructor() {
    operator fun invoke(): suspend (Throwable) -> Unit = { it: Throwable ->
        Timber.e("创建收藏失败： ${it.getAppError()}")
    }
}
