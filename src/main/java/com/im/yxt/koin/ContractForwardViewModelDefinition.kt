/*
 * Builds a ContractForwardViewModel for Koin in the same way as the detail definition, so the view
 * model and the IContractRepository it receives are resolved for one user id.
 */
package com.im.yxt.koin

import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.ui.screen.main.moments.forwar.ContractForwardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal typealias ContractForwardViewModelFactory = Function2<Scope, ParametersHolder, ContractForwardViewModel>

internal object ContractForwardViewModelDefinition : ContractForwardViewModelFactory {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContractForwardViewModel {
        // The caller must pass the id as the first parameter, because elementAt(0, ...) fails on
        // an empty ParametersHolder.
        val userId: String = parametersHolder.elementAt(0, String::class)
        return ContractForwardViewModel(
            userId = userId,
            contractRepo = scope.get<IContractRepository> { parametersOf(userId) }
        )
    }
}
