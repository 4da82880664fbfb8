/*
 * Koin factory that builds BlackListViewModel from a user id passed as the first parameter. It
 * forwards that id when resolving IFriendRepository, so the repository is built for the same user.
 */
package com.im.yxt.koin

import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.ui.screen.main.mine.blacklist.BlackListViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlackListViewModelDefinition : Function2<Scope, ParametersHolder, BlackListViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): BlackListViewModel {
        // Only index 0 is read, so the caller must pass the user id first.
        val userId = it.elementAt<String>(0, String::class)
        return BlackListViewModel(
            friendRepo = scope.get<IFriendRepository>(
                parameters = BlackListFriendRepoParams(userId),
            ),
        )
    }
}
