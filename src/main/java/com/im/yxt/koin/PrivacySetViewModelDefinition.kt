/*
 * Koin factory for PrivacySetViewModel that ignores its parameters. It takes IAuthRepository and
 * IUserInfoRepository from the scope with no user id, so it gets whatever those definitions give
 * without parameters.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.ui.screen.main.mine.privacy.PrivacySetViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrivacySetViewModelDefinition : Function2<Scope, ParametersHolder, PrivacySetViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): PrivacySetViewModel = PrivacySetViewModel(
        authRepo = scope.get<IAuthRepository>(),
        userInfoRepo = scope.get<IUserInfoRepository>(),
    )
}
