/*
 * Koin factory for GroupTransferViewModel. It takes the user id from the first parameter and
 * resolves an IGroupRepository and a LocalGroupMemberRepository, each with that id as its
 * parameter. It then passes both to the view model in that order.
 */
package com.im.yxt.koin

import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.ui.screen.message.group.manage.transfer.GroupTransferViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object GroupTransferViewModelDefinition :
    Function2<Scope, ParametersHolder, GroupTransferViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GroupTransferViewModel {

        // Koin raises an error here if the caller supplied no first parameter.
        val userId = parametersHolder.elementAt<String>(0, String::class)
        val groupRepository = scope.get<IGroupRepository> { parametersOf(userId) }
        val localGroupRepository = scope.get<LocalGroupMemberRepository> { parametersOf(userId) }
        return GroupTransferViewModel(
            groupRepository,
            localGroupRepository
        )
    }
}
