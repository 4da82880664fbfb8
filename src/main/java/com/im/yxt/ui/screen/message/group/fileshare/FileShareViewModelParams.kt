/*
 * Builds Koin parameters holding the logged-in user's id, using an empty string when the login
 * info or its id is null.
 */
package com.im.yxt.ui.screen.message.group.fileshare

import com.im.yxt.datacenter.DataCenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

private object FileShareViewModelParams : () -> ParametersHolder {

    override fun invoke(): ParametersHolder = parametersOf(DataCenter.loginInfo?.userId ?: "")
}
