/*
 * Builds Koin parameters holding the logged-in user's ID.
 */
package com.im.yxt.ui.screen.message.record.search

import com.im.yxt.datacenter.DataCenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Suppress("unused")
internal object RecordScreenViewModelParams : Function0<ParametersHolder>  {
    override fun invoke(): ParametersHolder {
        // An empty string is passed when there is no login info or no user ID.
        return parametersOf(
            DataCenter.loginInfo?.userId.orEmpty()
        )
    }
}
