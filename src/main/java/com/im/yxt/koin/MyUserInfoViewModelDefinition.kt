/*
 * Builds MyUserInfoViewModel for one user. The id read from the first parameter goes to the auth
 * repository and to the local data source, each through its own parameter holder.
 * IUserInfoRepository is resolved from the scope with no parameters.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.ui.screen.main.mine.info.MyUserInfoViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyUserInfoViewModelDefinition : Function2<Scope, ParametersHolder, MyUserInfoViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): MyUserInfoViewModel {
        // It is read once and reused, so both forwarded holders carry the same id.
        val userId = it.elementAt<String>(0, String::class)
        return MyUserInfoViewModel(
            authRepo = scope.get<IAuthRepository>(
                parameters = MyUserInfoAuthRepoParams(userId),
            ),
            userInfoRepo = scope.get<IUserInfoRepository>(),
            localDataSource = scope.get<AuthLocalDataSource>(
                parameters = MyUserInfoLocalDataSourceParams(userId),
            ),
        )
    }
}
