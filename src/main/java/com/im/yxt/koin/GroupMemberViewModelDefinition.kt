/*
 * Builds a GroupMemberViewModel for one user by resolving the group repository and the local group
 * member repository from the scope, forwarding the user id read from the injection parameters.
 */
package com.im.yxt.koin

import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.ui.screen.message.group.member.GroupMemberViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object GroupMemberViewModelDefinition : Function2<Scope, ParametersHolder, GroupMemberViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GroupMemberViewModel {
        val userId = parametersHolder.elementAt<String>(0, String::class)
        // Each lookup wraps the id in a new parametersOf, so the repository definition finds it at
        // index 0.
        return GroupMemberViewModel(
            scope.get<IGroupRepository>(parameters = { parametersOf(userId) }),
            scope.get<LocalGroupMemberRepository>(parameters = { parametersOf(userId) })
        )
    }
}
