/*
 * Builds a ChooseMemViewModel for one user: it reads a user id from the injection parameters, then
 * resolves both group repositories from the scope and forwards that same id to each lookup.
 */
package com.im.yxt.koin

import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.ui.screen.message.group.member.choose.ChooseMemViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object ChooseMemViewModelDefinition : Function2<Scope, ParametersHolder, ChooseMemViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChooseMemViewModel {
        // The caller must supply the user id as the first injection parameter, typed as String.
        val userId = parametersHolder.elementAt<String>(0, String::class)
        return ChooseMemViewModel(
            scope.get<IGroupRepository>(parameters = { parametersOf(userId) }),
            scope.get<LocalGroupMemberRepository>(parameters = { parametersOf(userId) })
        )
    }
}
