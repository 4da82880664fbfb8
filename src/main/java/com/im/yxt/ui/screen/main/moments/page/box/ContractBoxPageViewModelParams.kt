/*
 * Builds Koin parameters holding the logged-in user's id, or an empty string when loginInfo is
 * null.
 */
package com.im.yxt.ui.screen.main.moments.page.box

import com.im.yxt.datacenter.DataCenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

object ContractBoxPageViewModelParams : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(DataCenter.loginInfo?.userId ?: "")
}
