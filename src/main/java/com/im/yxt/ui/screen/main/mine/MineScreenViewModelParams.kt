/*
 * Builds Koin parameters that hold the logged-in user id, or an empty string when there is no
 * login info.
 */
package com.im.yxt.ui.screen.main.mine

import com.im.yxt.datacenter.DataCenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal val MineScreenViewModelParams: () -> ParametersHolder = {
    parametersOf(DataCenter.loginInfo?.userId ?: "")
}
