/*
 * Creates a GroupRepository from the scoped ApiService and a user id passed to Koin at resolution
 * time.
 */
package com.im.yxt.koin

import com.im.yxt.common.network.base.retrofit.ApiService
import com.im.yxt.repo.group.GroupRepository
import com.im.yxt.repo.group.IGroupRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The first resolution parameter must be the String user id.
 */
internal val GroupRepositoryFactory: (Scope, ParametersHolder) -> IGroupRepository = { scope: Scope, params: ParametersHolder ->
    val (userId: String) = params
    GroupRepository(scope.get<ApiService>(), userId)
}
