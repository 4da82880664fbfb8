/*
 * Koin factory that builds FeedbackViewModel for one user. The id from the first parameter goes
 * only to the IAuthRepository lookup. IUserInfoRepository is taken from the scope with no
 * parameters.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.ui.screen.main.mine.feedback.FeedbackViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedbackViewModelDefinition : Function2<Scope, ParametersHolder, FeedbackViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): FeedbackViewModel {
        // The caller must pass the user id first; any other parameters are ignored.
        val userId = it.elementAt<String>(0, String::class)
        return FeedbackViewModel(
            authRepo = scope.get<IAuthRepository>(
                parameters = FeedbackAuthRepoParams(userId),
            ),
            userInfoRepo = scope.get<IUserInfoRepository>(),
        )
    }
}
