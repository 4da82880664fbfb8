/*
 * Creates ForgetPwdViewModel, filling its single constructor argument from the Koin scope by type.
 */
package com.im.yxt.koin

import com.im.yxt.ui.screen.login.forget.ForgetPwdViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ForgetPwdViewModelDefinition: Scope.(ParametersHolder) -> ForgetPwdViewModel = {
    ForgetPwdViewModel(get())
}
