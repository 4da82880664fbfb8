/*
 * Builds IdentifyViewModel from three dependencies: the scoped auth repository, a user-info
 * repository and a local auth source. The last two are resolved with the caller's user id, which
 * UserInfoParams and LocalAuthParams forward as a Koin parameter.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.ui.screen.identify.IdentifyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val IdentifyViewModelFactory = { scope: Scope, params: ParametersHolder ->
    val (userId: String) = params
    IdentifyViewModel(
        scope.get<IAuthRepository>(),
        scope.get<IUserInfoRepository>(parameters = UserInfoParams(userId)),
        scope.get<AuthLocalDataSource>(parameters = LocalAuthParams(userId))
    )
}
