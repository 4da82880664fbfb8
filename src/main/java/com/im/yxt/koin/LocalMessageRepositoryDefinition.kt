/*
 * Koin factory that creates a LocalMessageRepository from the Context bound in the scope and the
 * user id passed as the first injection parameter.
 */
package com.im.yxt.koin

import android.content.Context
import com.im.yxt.repo.message.LocalMessageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalMessageRepositoryDefinition : Function2<Scope, ParametersHolder,
    LocalMessageRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): LocalMessageRepository {
    val userId = parameters.elementAt<String>(0, String::class)
    return LocalMessageRepository(scope.get<Context>(null, null), userId)
  }
}
