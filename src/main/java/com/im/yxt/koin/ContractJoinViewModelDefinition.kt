/*
 * Creates the contract join view model for a single user, resolving the contract repository and
 * auth local data source with that user's id.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.ui.screen.main.moments.page.join.ContractJoinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The first parameter must be a String user id, and it is passed unchanged to both nested lookups
 * so that neither dependency is resolved for another user.
 */
val ContractJoinViewModelDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    val userId: String = parametersHolder.elementAt(0, String::class)
    ContractJoinViewModel(
        scope.get<IContractRepository> { parametersOf(userId) },
        scope.get<AuthLocalDataSource> { parametersOf(userId) },
    )
}
