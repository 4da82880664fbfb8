/*
 * Creates the contract view model for one user, resolving its contract repository and auth local
 * data source from the scope with that user's id.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.ui.screen.main.moments.ContractViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Both lookups receive the same user id, so both dependencies are created for the same user as the
 * view model.
 */
val ContractViewModelDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    val userId: String = parametersHolder.elementAt(0, String::class)
    ContractViewModel(
        scope.get<IContractRepository> { parametersOf(userId) },
        scope.get<AuthLocalDataSource> { parametersOf(userId) },
    )
}
