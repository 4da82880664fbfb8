/*
 * Builds a GroupListViewModel from a Koin scope, giving it a group repository and a local chat
 * repository.
 */
package com.im.yxt.koin

import com.im.yxt.repo.chat.LocalChatRepository
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.ui.screen.apply.group.GroupListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The first parameter must be a String user id. It is passed unchanged to both repository lookups.
 */
val GroupListViewModelFactory = { scope: Scope, params: ParametersHolder ->
    val userId: String = params.component1()
    GroupListViewModel(
        groupRepo = scope.get<IGroupRepository> { parametersOf(userId) },
        localChatRepo = scope.get<LocalChatRepository> { parametersOf(userId) },
    )
}
