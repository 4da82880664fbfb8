/*
 * Builds SysDetailViewModel around a message repository resolved for the user id in the first Koin
 * parameter, forwarded through SysDetailParams.
 */
package com.im.yxt.koin

import com.im.yxt.repo.message.IMessageRepository
import com.im.yxt.ui.screen.message.sys.detail.SysDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SysDetailViewModelFactory = { scope: Scope, params: ParametersHolder ->
    val (userId: String) = params
    SysDetailViewModel(
        scope.get<IMessageRepository>(parameters = SysDetailParams(userId))
    )
}
