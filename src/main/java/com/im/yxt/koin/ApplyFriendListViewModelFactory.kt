/*
 * Builds an ApplyFriendListViewModel from a Koin scope, giving it an auth repository resolved from
 * that scope with no parameters.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.ui.screen.apply.friend.ApplyFriendListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ApplyFriendListViewModelFactory = { scope: Scope, params: ParametersHolder ->
    val userId: String = params.component1()
    ApplyFriendListViewModel(
        authRepo = scope.get<IAuthRepository>()
    )
}
