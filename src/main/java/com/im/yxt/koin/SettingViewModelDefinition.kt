/*
 * Builds a SettingViewModel for Koin by reading the user id from the first definition parameter.
 * It passes that id to each of its four lookups, covering auth, local auth data, local messages
 * and chat.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.chat.IChatRepository
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.ui.screen.main.mine.setting.SettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal typealias SettingViewModelFactory = Function2<Scope, ParametersHolder, SettingViewModel>

internal object SettingViewModelDefinition : SettingViewModelFactory {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SettingViewModel {
        // Requesting this view model without a parameter at index 0 makes elementAt fail.
        val userId: String = parametersHolder.elementAt(0, String::class)
        // Unlike the message and publish definitions, IAuthRepository is requested here with
        // parametersOf(userId).
        return SettingViewModel(
            authRepo = scope.get<IAuthRepository> { parametersOf(userId) },
            localDataSource = scope.get<AuthLocalDataSource> { parametersOf(userId) },
            localMsgRepo = scope.get<LocalMessageRepository> { parametersOf(userId) },
            chatRepo = scope.get<IChatRepository> { parametersOf(userId) }
        )
    }
}
