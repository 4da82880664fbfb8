/*
 * Supplies Koin parameters holding the logged-in user's id, falling back to an empty string when
 * the login info or its user id is null.
 */
package com.im.yxt.ui.screen.main.friend

import com.im.yxt.datacenter.DataCenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal val KoinUserParams: () -> ParametersHolder = {
    parametersOf(DataCenter.loginInfo?.userId ?: "")
}
