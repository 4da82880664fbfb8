/*
 * Binds IAuthRepository to an AuthRepository whose two constructor arguments Koin resolves by type
 * from the scope.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthRepository
import com.im.yxt.repo.auth.IAuthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AuthRepositoryDefinition: Scope.(ParametersHolder) -> IAuthRepository = {
    AuthRepository(get(), get())
}
