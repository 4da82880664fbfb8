/*
 * On a local user-info load failure, only prints the throwable; state stays unchanged.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.printAppError

internal class LoadLocalMyUserInfoError {

    suspend operator fun invoke(throwable: Throwable) {
        // 打印错误
        throwable.printAppError()
    }
}
