/*
 * Builds a GroupSettingViewModel for one user. It reads the user id once, then resolves four
 * repositories (group, local group, local group member and local message) from the scope, passing
 * every one of them that id.
 */
package com.im.yxt.koin

import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.repo.group.LocalGroupRepository
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.ui.screen.message.group.GroupSettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object GroupSettingViewModelDefinition :
    Function2<Scope, ParametersHolder, GroupSettingViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): GroupSettingViewModel {
        // The id is read once and reused, so all four lookups receive the same value. The caller
        // must pass it as the first parameter, as a String.
        val userId = parametersHolder.elementAt<String>(0, String::class)
        return GroupSettingViewModel(
            scope.get<IGroupRepository>(parameters = { parametersOf(userId) }),
            scope.get<LocalGroupRepository>(parameters = { parametersOf(userId) }),
            scope.get<LocalGroupMemberRepository>(parameters = { parametersOf(userId) }),
            scope.get<LocalMessageRepository>(parameters = { parametersOf(userId) }),
        )
    }
}
