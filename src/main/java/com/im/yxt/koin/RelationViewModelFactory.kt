/*
 * Creates a RelationViewModel with no dependencies; the Koin scope and parameters are ignored.
 */
package com.im.yxt.koin

import com.im.yxt.ui.screen.main.mine.relation.RelationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RelationViewModelFactory = { scope: Scope, params: ParametersHolder ->
    RelationViewModel()
}
