/*
 * Builds an AuthLocalDataSource for Koin, resolving its one constructor dependency by type from
 * the scope.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthLocalDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AuthLocalDataSourceDefinition: Scope.(ParametersHolder) -> AuthLocalDataSource = {
    AuthLocalDataSource(get())
}
