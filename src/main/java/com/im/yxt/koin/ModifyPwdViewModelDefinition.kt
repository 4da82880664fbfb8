/*
 * Koin factory for ModifyPwdViewModel that ignores its parameters. It takes IAuthRepository and
 * AuthLocalDataSource from the scope, resolving both without a user id, unlike the per-user
 * definitions in this package.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.ui.screen.main.mine.modifypwd.ModifyPwdViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ModifyPwdViewModelDefinition : Function2<Scope, ParametersHolder, ModifyPwdViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): ModifyPwdViewModel = ModifyPwdViewModel(
        authRepo = scope.get<IAuthRepository>(),
        localDataSource = scope.get<AuthLocalDataSource>(),
    )
}
