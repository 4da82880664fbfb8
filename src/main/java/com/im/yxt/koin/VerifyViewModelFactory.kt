package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.ui.screen.main.mine.teenager.verify.VerifyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Destructuring throws when no user id is supplied. Both repositories are resolved without
 * parameters.
 */
internal val VerifyViewModelFactory = { scope: Scope, params: ParametersHolder ->
    // The user id is required as a parameter even though this view model does not use it
    val (userId: String) = params
    VerifyViewModel(
        scope.get<IAuthRepository>(),
        scope.get<AuthLocalDataSource>()
    )
}
