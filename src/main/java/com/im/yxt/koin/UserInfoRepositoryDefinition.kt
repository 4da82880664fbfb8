/*
 * Binds IUserInfoRepository to a UserInfoRepository whose one dependency Koin resolves from the
 * scope by type.
 */
package com.im.yxt.koin

import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.repo.user.UserInfoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UserInfoRepositoryDefinition: Scope.(ParametersHolder) -> IUserInfoRepository = {
    UserInfoRepository(get())
}
