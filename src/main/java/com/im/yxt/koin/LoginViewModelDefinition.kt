/*
 * Creates LoginViewModel, with both constructor arguments resolved by type from the Koin scope.
 */
package com.im.yxt.koin

import com.im.yxt.ui.screen.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LoginViewModelDefinition: Scope.(ParametersHolder) -> LoginViewModel = {
    LoginViewModel(get(), get())
}
