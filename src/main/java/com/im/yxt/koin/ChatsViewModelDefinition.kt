package com.im.yxt.koin

import com.im.yxt.ui.screen.main.chat.ChatsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

// 为 ChatsViewModel 注册依赖
internal val ChatsViewModelDefinition: Scope.(ParametersHolder) -> ChatsViewModel = { (userId: String) ->
    ChatsViewModel(
        chatRepository = get { parametersOf(userId) },
        localChatRepository = get { parametersOf(userId) },
        groupRepository = get { parametersOf(userId) },
        friendRepository = get { parametersOf(userId) },
        localMessageRepository = get { parametersOf(userId) },
        localGroupMemberRepository = get { parametersOf(userId) },
        authRepository = get(),
        authLocalDataSource = get { parametersOf(userId) }
    )
}
