/*
 * Koin factory that creates an IMessageRepository on each call, binding a MessageRepository to an
 * ApiService from the scope and to the user id taken from the first parameter.
 */
package com.im.yxt.koin

import com.im.yxt.common.network.base.retrofit.ApiService
import com.im.yxt.repo.message.IMessageRepository
import com.im.yxt.repo.message.MessageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageRepositoryFactory: Function2<Scope, ParametersHolder, IMessageRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): IMessageRepository {
        val userId = parametersHolder.elementAt<String>(0, String::class)
        // ApiService is resolved without parameters, unlike the user-bound repositories.
        val apiService: ApiService = scope.get()
        return MessageRepository(apiService, userId)
    }
}
