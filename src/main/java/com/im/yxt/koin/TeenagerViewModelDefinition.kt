/*
 * Koin factory for TeenagerViewModel. It builds the view model from the scope's
 * AuthLocalDataSource, resolved with no parameters rather than with the user id holder used by
 * MyUserInfoViewModelDefinition.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.ui.screen.main.mine.teenager.TeenagerViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TeenagerViewModelDefinition : Function2<Scope, ParametersHolder, TeenagerViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): TeenagerViewModel {
        val userId = it.elementAt<String>(0, String::class)
        return TeenagerViewModel(
            localDataSource = scope.get<AuthLocalDataSource>(),
        )
    }
}
