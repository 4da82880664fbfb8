/*
 * Builds a ScanViewModel from a Koin scope, giving it an auth repository and a group repository.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.ui.screen.message.qr.scan.ScanViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Only the group repository lookup receives the user id from the first parameter. The auth
 * repository is resolved with no parameters.
 */
val ScanViewModelFactory = { scope: Scope, params: ParametersHolder ->
    val userId: String = params.component1()
    ScanViewModel(
        authRepo = scope.get<IAuthRepository>(),
        groupRepo = scope.get<IGroupRepository> { parametersOf(userId) }
    )
}
