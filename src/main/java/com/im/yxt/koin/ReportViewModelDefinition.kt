/*
 * Koin factory for ReportViewModel that reads the user id from the first injection parameter and
 * wraps it twice, once for the message repository lookup and once for the contract repository
 * lookup.
 */
package com.im.yxt.koin

import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.repo.message.IMessageRepository
import com.im.yxt.ui.screen.message.report.ReportViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportViewModelDefinition : Function2<Scope, ParametersHolder, ReportViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ReportViewModel {
    val userId = parameters.elementAt<String>(0, String::class)
    return ReportViewModel(scope.get<IMessageRepository>(null, ReportMessageRepoParams(userId)),
        scope.get<IContractRepository>(null, ReportContractRepoParams(userId)))
  }
}
