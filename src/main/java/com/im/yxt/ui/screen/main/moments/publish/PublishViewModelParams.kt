/*
 * Builds Koin parameters that hold the logged-in user's id. When there is no login info or no user
 * id, it passes an empty string instead.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.datacenter.DataCenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

object PublishViewModelParams : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder =
        parametersOf(DataCenter.loginInfo?.userId.orEmpty())
}
