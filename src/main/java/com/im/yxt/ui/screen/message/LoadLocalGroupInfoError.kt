/*
 * Logs a local group-info load failure, then prints the throwable; message state stays unchanged.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.printAppError

import timber.log.Timber

internal class LoadLocalGroupInfoError {

    suspend operator fun invoke(throwable: Throwable) {
        Timber.e("获取群信息本地失败")
        // 打印错误
        throwable.printAppError()
    }
}
