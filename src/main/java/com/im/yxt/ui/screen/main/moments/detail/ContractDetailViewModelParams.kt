/*
 * Builds the Koin parameters for the detail view model from the logged-in user's id. An empty
 * string is passed when there is no login info or no id.
 */
package com.im.yxt.ui.screen.main.moments.detail

import com.im.yxt.datacenter.DataCenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object ContractDetailViewModelParams : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(DataCenter.loginInfo?.userId.orEmpty())
    }

}
