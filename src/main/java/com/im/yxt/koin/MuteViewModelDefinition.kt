/*
 * Koin factory for MuteViewModel. The first parameter supplies a user id, which is forwarded as
 * the only parameter when resolving the IGroupRepository and the LocalGroupMemberRepository that
 * the view model is built from.
 */
package com.im.yxt.koin

import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.ui.screen.message.group.manage.mute.MuteViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object MuteViewModelDefinition :
    Function2<Scope, ParametersHolder, MuteViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): MuteViewModel {

        val userId = parametersHolder.elementAt<String>(0, String::class)
        val groupRepository = scope.get<IGroupRepository> { parametersOf(userId) }
        // Both lookups use the same id, so the two repositories are resolved for the same user.
        val localGroupRepository = scope.get<LocalGroupMemberRepository> { parametersOf(userId) }
        return MuteViewModel(
            groupRepository,
            localGroupRepository
        )
    }
}
