/*
 * Koin factory for ManagerViewModel that reads the user id from the first parameter. It resolves
 * an IGroupRepository and a LocalGroupMemberRepository, each with that id as its own parameter,
 * and constructs the view model from them.
 */
package com.im.yxt.koin

import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.ui.screen.message.group.manage.manager.ManagerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object ManagerViewModelDefinition :
    Function2<Scope, ParametersHolder, ManagerViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ManagerViewModel {

        val userId = parametersHolder.elementAt<String>(0, String::class)
        val groupRepository = scope.get<IGroupRepository> { parametersOf(userId) }
        val localGroupRepository = scope.get<LocalGroupMemberRepository> { parametersOf(userId) }
        // The group repository goes first and the local member repository second.
        return ManagerViewModel(
            groupRepository,
            localGroupRepository
        )
    }
}
