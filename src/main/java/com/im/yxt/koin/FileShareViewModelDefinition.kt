/*
 * Koin factory that turns the injected user id into a FileShareViewModel, handing that id on as
 * parameters when it resolves the group repository.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.ui.screen.message.group.fileshare.FileShareViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FileShareViewModelDefinition : Function2<Scope, ParametersHolder, FileShareViewModel>
    {
  override fun invoke(scope: Scope, parameters: ParametersHolder): FileShareViewModel {
    val userId = parameters.elementAt<String>(0, String::class)
    // The null qualifier selects the default binding, and only the group repository lookup
    // receives the user id.
    return FileShareViewModel(scope.get<IGroupRepository>(null, FileShareViewModelParams(userId)),
        scope.get<IAuthRepository>(null, null))
  }
}
