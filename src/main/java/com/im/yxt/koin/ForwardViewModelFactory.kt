/*
 * Builds a ForwardViewModel by resolving six chat, message, friend and group repositories from a
 * Koin scope, all keyed by the user id from the first parameter.
 */
package com.im.yxt.koin

import com.im.yxt.repo.chat.IChatRepository
import com.im.yxt.repo.chat.LocalChatRepository
import com.im.yxt.repo.friend.LocalFriendRepository
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupRepository
import com.im.yxt.repo.message.IMessageRepository
import com.im.yxt.ui.screen.message.forward.ForwardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Each lookup wraps the same user id in parametersOf, so all six repositories are bound to one
 * user. The local and interface-typed chat and group repositories are requested as separate
 * lookups.
 */
val ForwardViewModelFactory = { scope: Scope, params: ParametersHolder ->
    val userId: String = params.component1()
    ForwardViewModel(
        localChatRepo = scope.get<LocalChatRepository> { parametersOf(userId) },
        chatRepo = scope.get<IChatRepository> { parametersOf(userId) },
        msgRepo = scope.get<IMessageRepository> { parametersOf(userId) },
        localFriendRepo = scope.get<LocalFriendRepository> { parametersOf(userId) },
        localGroupRepo = scope.get<LocalGroupRepository> { parametersOf(userId) },
        groupRepo = scope.get<IGroupRepository> { parametersOf(userId) },
    )
}
