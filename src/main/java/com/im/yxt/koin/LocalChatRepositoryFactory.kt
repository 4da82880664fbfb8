/*
 * Creates a LocalChatRepository tied to the user id taken from the first injection parameter,
 * paired with the Context resolved from the scope without parameters.
 */
package com.im.yxt.koin

import android.content.Context
import com.im.yxt.repo.chat.LocalChatRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalChatRepositoryFactory : Function2<Scope, ParametersHolder, LocalChatRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LocalChatRepository {
        val userId = parametersHolder.elementAt<String>(0, String::class)
        return LocalChatRepository(scope.get<Context>(), userId)
    }
}
