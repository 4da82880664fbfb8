/*
 * Builds a Koin parameter holder from the current login user id, read from DataCenter on each
 * call.
 */
package com.im.yxt.ui.screen.message.collect

import com.im.yxt.datacenter.DataCenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

private object CollectScreenViewModelParams : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        // With no login info or no user id, an empty string is passed instead.
        return parametersOf(DataCenter.loginInfo?.userId ?: "")
    }

}
