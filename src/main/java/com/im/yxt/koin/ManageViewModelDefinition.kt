/*
 * Builds a ManageViewModel for one user from four scope lookups: group, local chat, local group
 * member and auth repositories. Each lookup is given the user id read from the first injection
 * parameter.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.chat.LocalChatRepository
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.ui.screen.message.group.manage.ManageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object ManageViewModelDefinition : Function2<Scope, ParametersHolder, ManageViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ManageViewModel {
        val userId = parametersHolder.elementAt<String>(0, String::class)
        // Each lookup wraps the id in a new parametersOf, so every repository definition finds it
        // at index 0.
        return ManageViewModel(
            scope.get<IGroupRepository>(parameters = { parametersOf(userId) }),
            scope.get<LocalChatRepository>(parameters = { parametersOf(userId) }),
            scope.get<LocalGroupMemberRepository>(parameters = { parametersOf(userId) }),
            scope.get<IAuthRepository>(parameters = { parametersOf(userId) })
        )
    }
}
