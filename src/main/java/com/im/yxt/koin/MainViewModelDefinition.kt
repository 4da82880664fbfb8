/*
 * Creates MainViewModel, with all three constructor arguments resolved by type from the Koin
 * scope.
 */
package com.im.yxt.koin

import com.im.yxt.ui.screen.main.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MainViewModelDefinition: Scope.(ParametersHolder) -> MainViewModel = {
    MainViewModel(get(), get(), get())
}
