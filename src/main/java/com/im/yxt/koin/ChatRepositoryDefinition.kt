/*
 * Builds the chat repository for one user, combining the scope's shared ApiService with the user
 * id passed in when the repository is requested.
 */
package com.im.yxt.koin

import com.im.yxt.common.network.base.retrofit.ApiService
import com.im.yxt.repo.chat.ChatRepository
import com.im.yxt.repo.chat.IChatRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The caller must pass the user id as a String first parameter.
 */
val ChatRepositoryDefinition: (Scope, ParametersHolder) -> IChatRepository = { scope, parametersHolder ->
    val userId: String = parametersHolder.elementAt(0, String::class)
    ChatRepository(
        scope.get<ApiService>(),
        userId
    )
}
