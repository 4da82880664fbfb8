/*
 * Builds Koin parameters holding DataCenter's login user id, read on every call, or an empty
 * string when loginInfo is null.
 */
package com.im.yxt.ui.screen.main.moments.setting

import com.im.yxt.datacenter.DataCenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object LoginUserIdParams : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(DataCenter.loginInfo?.userId ?: "")
    }
}
