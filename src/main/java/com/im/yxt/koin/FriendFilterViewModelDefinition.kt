/*
 * Koin factory for FriendFilterViewModel that reads the user id from the first injection parameter
 * and passes it on to both the friend repository and the local friend repository lookups.
 */
package com.im.yxt.koin

import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.friend.LocalFriendRepository
import com.im.yxt.ui.screen.main.friend.filter.FriendFilterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FriendFilterViewModelDefinition : Function2<Scope, ParametersHolder,
    FriendFilterViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): FriendFilterViewModel {
    // Callers must supply the user id as the first parameter, typed as String.
    val userId = parameters.elementAt<String>(0, String::class)
    return FriendFilterViewModel(
      scope.get<IFriendRepository>(null, FriendFilterFriendRepoParams(userId)),
      scope.get<LocalFriendRepository>(null, FriendFilterLocalFriendRepoParams(userId)),
    )
  }
}
