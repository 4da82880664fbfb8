/*
 * Builds a CollectViewModel from a Koin scope, giving it an auth repository resolved without any
 * parameters.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.ui.screen.message.collect.CollectViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CollectViewModelFactory = { scope: Scope, params: ParametersHolder ->
    val userId: String = params.component1()
    CollectViewModel(
        authRepo = scope.get<IAuthRepository>()
    )
}
