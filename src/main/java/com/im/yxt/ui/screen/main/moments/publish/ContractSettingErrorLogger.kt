/*
 * Logs a failed contract-setting fetch through Timber at error level, formatted by getAppError.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.getAppError
import timber.log.Timber

class ContractSettingErrorLogger {
    suspend operator fun invoke(e: Throwable) {
        Timber.e("获取契约设置失败：${e.getAppError()}")
    }
}
