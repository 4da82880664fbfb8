/*
 * Creates RegisterViewModel, filling its single constructor argument from the Koin scope by type.
 */
package com.im.yxt.koin

import com.im.yxt.ui.screen.login.register.RegisterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RegisterViewModelDefinition: Scope.(ParametersHolder) -> RegisterViewModel = {
    RegisterViewModel(get())
}
