/*
 * Builds a PublishViewModel for Koin. It resolves two user-bound dependencies (contracts and local
 * auth data) with the caller's id, and two shared ones (user info and auth) without parameters.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.ui.screen.main.moments.publish.PublishViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal typealias PublishViewModelFactory = Function2<Scope, ParametersHolder, PublishViewModel>

// The first definition parameter is the user id, passed on to the user-scoped dependencies.
internal object PublishViewModelDefinition : PublishViewModelFactory {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PublishViewModel {
        // Fails if the caller passed no parameters.
        val userId: String = parametersHolder.elementAt(0, String::class)
        // Only contractRepo and localDataSource get the id. userInfoRepo and authRepo are looked
        // up with no parameters, so they are not tied to this user by this call.
        return PublishViewModel(
            contractRepo = scope.get<IContractRepository> { parametersOf(userId) },
            localDataSource = scope.get<AuthLocalDataSource> { parametersOf(userId) },
            userInfoRepo = scope.get<IUserInfoRepository>(),
            authRepo = scope.get<IAuthRepository>()
        )
    }
}
