/*
 * Builds the contract box view model from a contract repository and the auth local data source,
 * both resolved for the user id given to this definition.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Each nested lookup receives its own parametersOf holder containing the same user id, so both
 * dependencies are created for the same user as the view model.
 */
val ContractBoxViewModelDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    val userId: String = parametersHolder.elementAt(0, String::class)
    ContractBoxViewModel(
        scope.get<IContractRepository> { parametersOf(userId) },
        scope.get<AuthLocalDataSource> { parametersOf(userId) },
    )
}
