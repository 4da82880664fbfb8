/*
 * Builds Koin parameters that hold the logged-in user's id, or an empty string when there is no
 * login info or no user id.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.datacenter.DataCenter
import org.koin.core.parameter.parametersOf

 object ChatsScreenViewModelParams : () -> org.koin.core.parameter.ParametersHolder {
    override fun invoke(): org.koin.core.parameter.ParametersHolder {
        return parametersOf(DataCenter.loginInfo?.userId.orEmpty())
    }
}
