/*
 * Builds Koin parameters carrying the logged-in user's id.
 */
package com.im.yxt.ui.screen.apply.group

import com.im.yxt.datacenter.DataCenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object GroupListViewModelParams: () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        val userId = DataCenter.loginInfo?.userId
        // Missing login info or userId yields an empty string instead of null.
        return parametersOf(userId ?: "")
    }
}
