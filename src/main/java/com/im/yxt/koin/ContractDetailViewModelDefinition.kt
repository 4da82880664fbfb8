/*
 * Builds a ContractDetailViewModel for Koin from the definition parameters, reusing the caller's
 * user id both as the view model's own id and as the parameter for its contract repository lookup.
 */
package com.im.yxt.koin

import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.ui.screen.main.moments.detail.ContractDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal typealias ContractDetailViewModelFactory = Function2<Scope, ParametersHolder, ContractDetailViewModel>

internal object ContractDetailViewModelDefinition : ContractDetailViewModelFactory {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContractDetailViewModel {
        // elementAt fails when no value was passed at index 0, so whoever requests this view model
        // must supply the user id first.
        val userId: String = parametersHolder.elementAt(0, String::class)
        return ContractDetailViewModel(
            userId = userId,
            contractRepo = scope.get<IContractRepository> { parametersOf(userId) }
        )
    }
}
