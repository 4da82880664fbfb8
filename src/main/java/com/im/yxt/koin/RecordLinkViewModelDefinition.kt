/*
 * Koin factory for RecordLinkViewModel that reads the user id from the first injection parameter
 * and forwards it as parameters when resolving LocalMessageRepository, so the repository lookup
 * receives that id.
 */
package com.im.yxt.koin

import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.ui.screen.message.record.links.RecordLinkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecordLinkViewModelDefinition : Function2<Scope, ParametersHolder,
    RecordLinkViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RecordLinkViewModel {
    val userId = parameters.elementAt<String>(0, String::class)
    return RecordLinkViewModel(scope.get<LocalMessageRepository>(null, RecordLinkViewModelParams(userId)))
  }
}
