package com.im.yxt.koin

import com.im.yxt.ui.screen.main.friend.FriendViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

// 为 FriendViewModel 注册依赖
internal val FriendViewModelDefinition: Scope.(ParametersHolder) -> FriendViewModel = { (userId: String) ->
    FriendViewModel(
        friendRepository = get { parametersOf(userId) },
        localFriendRepository = get { parametersOf(userId) },
        authRepository = get()
    )
}
