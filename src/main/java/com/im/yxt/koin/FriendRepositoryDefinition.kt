/*
 * Builds a FriendRepository bound to one user. The first Koin parameter becomes its uid, and the
 * ApiService comes from the scope, so every lookup must supply the user id.
 */
package com.im.yxt.koin

import com.im.yxt.common.network.base.retrofit.ApiService
import com.im.yxt.repo.friend.FriendRepository
import com.im.yxt.repo.friend.IFriendRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FriendRepositoryDefinition : Function2<Scope, ParametersHolder, IFriendRepository> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): IFriendRepository {
        // A holder from parametersOf(userId), like the *RepoParams classes make, puts the id at
        // this index.
        val userId = it.elementAt<String>(0, String::class)
        return FriendRepository(
            api = scope.get<ApiService>(), uid = userId,
        )
    }
}
