/*
 * Builds Koin parameters holding the logged-in user id, or an empty string when the login info or
 * its user id is null.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.datacenter.DataCenter
import org.koin.core.parameter.parametersOf

object MessageScreenViewModelParams : () -> org.koin.core.parameter.ParametersHolder {
    override fun invoke(): org.koin.core.parameter.ParametersHolder {
        return parametersOf(DataCenter.loginInfo?.userId ?: "")
    }
}
