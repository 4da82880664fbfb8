/*
 * Builds a MessageViewModel for Koin by resolving ten dependencies from one scope. It reads a
 * single user id from the definition parameters. It then forwards that id to every message, group,
 * friend and local-auth source. Two lookups, for auth and user info, get no parameters.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.friend.LocalFriendRepository
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.repo.group.LocalGroupRepository
import com.im.yxt.repo.message.IMessageRepository
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.ui.screen.message.MessageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal typealias MessageViewModelFactory = Function2<Scope, ParametersHolder, MessageViewModel>

internal object MessageViewModelDefinition : MessageViewModelFactory {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MessageViewModel {
        // The id is read once and reused, so all user-bound repositories below are resolved for
        // the same user.
        val userId: String = parametersHolder.elementAt(0, String::class)
        // IAuthRepository and IUserInfoRepository are requested without parameters, so their
        // definitions must be resolvable without a user id. Each other lookup receives
        // parametersOf(userId).
        return MessageViewModel(
            authRepo = scope.get<IAuthRepository>(),
            msgRepo = scope.get<IMessageRepository> { parametersOf(userId) },
            localMsgRepo = scope.get<LocalMessageRepository> { parametersOf(userId) },
            groupRepo = scope.get<IGroupRepository> { parametersOf(userId) },
            localGroupInfoRepo = scope.get<LocalGroupRepository> { parametersOf(userId) },
            localGroupMemberRepo = scope.get<LocalGroupMemberRepository> { parametersOf(userId) },
            localFriendRepo = scope.get<LocalFriendRepository> { parametersOf(userId) },
            friendRepo = scope.get<IFriendRepository> { parametersOf(userId) },
            userInfoRepo = scope.get<IUserInfoRepository>(),
            localUserSource = scope.get<AuthLocalDataSource> { parametersOf(userId) }
        )
    }
}
