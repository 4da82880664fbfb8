/*
 * Koin factory for RecordViewModel that reads the user id from the first injection parameter and
 * forwards it as parameters when resolving LocalMessageRepository, its only dependency.
 */
package com.im.yxt.koin

import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.ui.screen.message.record.search.RecordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecordViewModelDefinition : Function2<Scope, ParametersHolder, RecordViewModel>
    {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RecordViewModel {
    val userId = parameters.elementAt<String>(0, String::class)
    return RecordViewModel(scope.get<LocalMessageRepository>(null, RecordViewModelParams(userId)))
  }
}
