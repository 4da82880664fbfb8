/*
 * Koin factory for TeenagerPwdViewModel. Its only dependency, AuthLocalDataSource, is taken from
 * the scope without parameters, unlike MyUserInfoViewModelDefinition, which passes a user id for
 * the same type.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.ui.screen.main.mine.teenager.teenagerpwd.TeenagerPwdViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TeenagerPwdViewModelDefinition : Function2<Scope, ParametersHolder, TeenagerPwdViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): TeenagerPwdViewModel {
        val userId = it.elementAt<String>(0, String::class)
        return TeenagerPwdViewModel(
            localDataSource = scope.get<AuthLocalDataSource>(),
        )
    }
}
