/*
 * Koin factory for WebViewModel that ignores its parameters and takes IAuthRepository from the
 * scope without a user id.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.ui.screen.web.WebViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WebViewModelDefinition : Function2<Scope, ParametersHolder, WebViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): WebViewModel = WebViewModel(
        authRepo = scope.get<IAuthRepository>(),
    )
}
