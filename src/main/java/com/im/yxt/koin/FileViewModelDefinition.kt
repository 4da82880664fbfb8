/*
 * Koin factory that reads a user id from the first parameter and builds a FileViewModel around a
 * LocalMessageRepository resolved for that id.
 */
package com.im.yxt.koin

import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.ui.screen.message.file.FileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object FileViewModelDefinition : Function2<Scope, ParametersHolder, FileViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FileViewModel {

        val userId = parametersHolder.elementAt<String>(0, String::class)
        // The repository's own definition receives the same user id as its first parameter.
        val localMessageRepository = scope.get<LocalMessageRepository> { parametersOf(userId) }

        return FileViewModel(localMessageRepository)
    }
}
