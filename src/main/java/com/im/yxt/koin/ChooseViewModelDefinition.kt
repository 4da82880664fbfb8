/*
 * Creates the choose view model for one user by resolving two friend repositories from the same
 * scope.
 */
package com.im.yxt.koin

import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.friend.LocalFriendRepository
import com.im.yxt.ui.screen.main.friend.choose.ChooseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The user id is read from the first parameter and passed on through parametersOf to both
 * repository lookups, so each repository definition receives the same user id as its own first
 * parameter.
 */
val ChooseViewModelDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    val userId: String = parametersHolder.elementAt(0, String::class)
    ChooseViewModel(
        scope.get<IFriendRepository> { parametersOf(userId) },
        scope.get<LocalFriendRepository> { parametersOf(userId) },
    )
}
