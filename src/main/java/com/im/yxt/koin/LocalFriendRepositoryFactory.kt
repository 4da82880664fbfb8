/*
 * Creates a LocalFriendRepository bound to the scoped Android Context and the user id given as the
 * first Koin parameter.
 */
package com.im.yxt.koin

import android.content.Context
import com.im.yxt.repo.friend.LocalFriendRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LocalFriendRepositoryFactory = { scope: Scope, params: ParametersHolder ->
    val (userId: String) = params
    LocalFriendRepository(scope.get<Context>(), userId)
}
