/*
 * Koin factory for PersonInfoViewModel that gathers six repositories from the scope and passes
 * them to the constructor in a fixed order. The user id from the first parameter is forwarded to
 * the local user info, friend, local chat and local message repositories. The user info and auth
 * repositories are resolved without parameters.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.chat.LocalChatRepository
import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.repo.user.LocalUserInfoRepository
import com.im.yxt.ui.screen.message.personal.info.PersonInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object PersonInfoViewModelDefinition :
    Function2<Scope, ParametersHolder, PersonInfoViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PersonInfoViewModel {

        val userId = parametersHolder.elementAt<String>(0, String::class)
        val userRepository: IUserInfoRepository = scope.get()
        val localUserRepository: LocalUserInfoRepository = scope.get { parametersOf(userId) }
        val friendRepository: IFriendRepository = scope.get { parametersOf(userId) }
        // Like the user info lookup, this one passes no user id, so its definition must not read
        // one from its parameters.
        val authRepository: IAuthRepository = scope.get()
        val localChatRepository: LocalChatRepository = scope.get { parametersOf(userId) }
        val localMessageRepository: LocalMessageRepository = scope.get { parametersOf(userId) }
        return PersonInfoViewModel(
            userRepository, localUserRepository, friendRepository, authRepository, localChatRepository, localMessageRepository
        )
    }
}
