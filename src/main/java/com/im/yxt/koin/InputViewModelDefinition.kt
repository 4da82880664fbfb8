/*
 * Koin factory for InputViewModel that reads the first parameter as a String user id, as its
 * sibling definitions do, but builds the view model with no dependencies.
 */
package com.im.yxt.koin

import com.im.yxt.ui.screen.input.InputViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InputViewModelDefinition :
    Function2<Scope, ParametersHolder, InputViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): InputViewModel {

        val userId = parametersHolder.elementAt<String>(0, String::class)
        return InputViewModel()
    }
}
