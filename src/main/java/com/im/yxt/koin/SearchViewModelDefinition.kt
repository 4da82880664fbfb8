/*
 * Koin factory for SearchViewModel that reads the user id from the first injection parameter and
 * passes it to three of its four dependency lookups through inline lambdas rather than named
 * parameter classes.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.ui.screen.main.friend.search.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object SearchViewModelDefinition : Function2<Scope, ParametersHolder, SearchViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SearchViewModel {
    val userId = parameters.elementAt<String>(0, String::class)
    return SearchViewModel(
      scope.get<IFriendRepository>(null, { parametersOf(userId) }),
      scope.get<IUserInfoRepository>(null, null),
      scope.get<AuthLocalDataSource>(null, { parametersOf(userId) }),
      scope.get<IAuthRepository>(null, { parametersOf(userId) }),
    )
  }
}
