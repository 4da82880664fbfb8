/*
 * Builds an IntroductionViewModel for one user. It resolves the group repository and the local
 * group member repository from the scope, and passes each the user id taken from the injection
 * parameters.
 */
package com.im.yxt.koin

import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.ui.screen.message.group.introduction.IntroductionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object IntroductionViewModelDefinition : Function2<Scope, ParametersHolder, IntroductionViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IntroductionViewModel {
        // This must be the first injection parameter and must be a String.
        val userId = parametersHolder.elementAt<String>(0, String::class)
        return IntroductionViewModel(
            scope.get<IGroupRepository>(parameters = { parametersOf(userId) }),
            scope.get<LocalGroupMemberRepository>(parameters = { parametersOf(userId) })
        )
    }
}
