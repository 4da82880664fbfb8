/*
 * Koin factory for RecordFileViewModel that reads the user id from the first injection parameter
 * and forwards it as parameters when resolving LocalMessageRepository, so the repository lookup
 * receives that id.
 */
package com.im.yxt.koin

import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.ui.screen.message.record.file.RecordFileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecordFileViewModelDefinition : Function2<Scope, ParametersHolder,
    RecordFileViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RecordFileViewModel {
    val userId = parameters.elementAt<String>(0, String::class)
    return RecordFileViewModel(scope.get<LocalMessageRepository>(null, RecordFileViewModelParams(userId)))
  }
}
