/*
 * Builds SysViewModel around a message repository resolved for the user id in the first Koin
 * parameter, forwarded through SysParams.
 */
package com.im.yxt.koin

import com.im.yxt.repo.message.IMessageRepository
import com.im.yxt.ui.screen.message.sys.SysViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SysViewModelFactory = { scope: Scope, params: ParametersHolder ->
    val (userId: String) = params
    SysViewModel(
        scope.get<IMessageRepository>(parameters = SysParams(userId))
    )
}
