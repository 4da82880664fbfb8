/*
 * Failure handler for the user-info fetch; it only reports the throwable and leaves state
 * unchanged.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.printAppError

internal class FetchMyUserInfoFailure {
    operator fun invoke(e: Throwable) {
        e.printAppError()
    }
}
