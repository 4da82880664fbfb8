/*
 * Builds an ApplyGroupListViewModel from a Koin scope, giving it an auth repository resolved from
 * that scope with no parameters passed on.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.ui.screen.message.group.apply.ApplyGroupListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ApplyGroupListViewModelFactory = { scope: Scope, params: ParametersHolder ->
    val userId: String = params.component1()
    ApplyGroupListViewModel(
        authRepo = scope.get<IAuthRepository>()
    )
}
