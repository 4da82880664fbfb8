/*
 * Assembles the contract setting view model from a contract repository and an auth local data
 * source that are resolved for the user id given at injection.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.ui.screen.main.moments.setting.ContractSettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The String user id taken from parameter index zero is wrapped again with parametersOf for each
 * lookup, because those definitions read it as their own first parameter.
 */
val ContractSettingViewModelDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    val userId: String = parametersHolder.elementAt(0, String::class)
    ContractSettingViewModel(
        scope.get<IContractRepository> { parametersOf(userId) },
        scope.get<AuthLocalDataSource> { parametersOf(userId) },
    )
}
