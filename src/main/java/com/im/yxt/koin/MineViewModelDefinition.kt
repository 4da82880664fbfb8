/*
 * Builds the mine view model from a user info repository and an auth local data source that is
 * bound to one user.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.ui.screen.main.mine.MineViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Only the auth data source receives the user id through parametersOf; the user info repository is
 * resolved without parameters.
 */
val MineViewModelDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    val userId: String = parametersHolder.elementAt(0, String::class)
    MineViewModel(
        scope.get<IUserInfoRepository>(),
        scope.get<AuthLocalDataSource> { parametersOf(userId) },
    )
}
