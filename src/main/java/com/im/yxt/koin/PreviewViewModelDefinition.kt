/*
 * Koin factory for PreviewViewModel that still reads a String user id from the first parameter,
 * like its siblings, but builds the view model with no dependencies.
 */
package com.im.yxt.koin

import com.im.yxt.ui.screen.message.preview.PreviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreviewViewModelDefinition :
    Function2<Scope, ParametersHolder, PreviewViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PreviewViewModel {

        val userId = parametersHolder.elementAt<String>(0, String::class)
        return PreviewViewModel()
    }
}
