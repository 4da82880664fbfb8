/*
 * Creates the sign-in view model from a sign-in repository resolved from the scope.
 */
package com.im.yxt.koin

import com.im.yxt.repo.signin.ISignInRepository
import com.im.yxt.ui.screen.main.moments.signin.SignInViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Any parameters passed in are ignored, since the repository lookup takes none.
 */
val SignInViewModelDefinition = { scope: Scope, _: ParametersHolder ->
    SignInViewModel(
        scope.get<ISignInRepository>(),
    )
}
