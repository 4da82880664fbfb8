/*
 * Creates StartViewModel, with both constructor arguments resolved by type from the Koin scope.
 */
package com.im.yxt.koin

import com.im.yxt.ui.screen.start.StartViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val StartViewModelDefinition: Scope.(ParametersHolder) -> StartViewModel = {
    StartViewModel(get(), get())
}
