/*
 * Builds an AddFriendViewModel from a Koin scope, reading the user id from the first parameter and
 * passing it on to the friend repository and auth local data source lookups.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.ui.screen.main.friend.add.AddFriendViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The user info repository is resolved with no parameters, unlike the other two dependencies.
 */
val AddFriendViewModelFactory = { scope: Scope, params: ParametersHolder ->
    val userId: String = params.component1()
    AddFriendViewModel(
        friendRepo = scope.get<IFriendRepository> { parametersOf(userId) },
        userInfoRepo = scope.get<IUserInfoRepository>(),
        localDataSource = scope.get<AuthLocalDataSource> { parametersOf(userId) }
    )
}
