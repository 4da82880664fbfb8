/*
 * Koin factory for PersonalSettingViewModel that sends one user id to five repositories. It reads
 * the id from the first parameter, then resolves each repository with its own one-value holder
 * carrying that id. This way the remote and local friend and message repositories and the group
 * repository are all built for the same user. Lookups run in constructor-argument order.
 */
package com.im.yxt.koin

import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.friend.LocalFriendRepository
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.message.IMessageRepository
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.ui.screen.message.personal.setting.PersonalSettingViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PersonalSettingViewModelDefinition : Function2<Scope, ParametersHolder, PersonalSettingViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): PersonalSettingViewModel {
        // Only index 0 is read, so the caller must pass the id first. All five holders below get
        // this same value.
        val userId = it.elementAt<String>(0, String::class)
        // Koin invokes each holder during its own lookup, and each call builds a new
        // ParametersHolder.
        return PersonalSettingViewModel(
            friendRepo = scope.get<IFriendRepository>(
                parameters = PersonalSettingFriendRepoParams(userId),
            ),
            localFriendRepo = scope.get<LocalFriendRepository>(
                parameters = PersonalSettingLocalFriendRepoParams(userId),
            ),
            msgRepo = scope.get<IMessageRepository>(
                parameters = PersonalSettingMessageRepoParams(userId),
            ),
            localMsgRepo = scope.get<LocalMessageRepository>(
                parameters = PersonalSettingLocalMessageRepoParams(userId),
            ),
            groupRepo = scope.get<IGroupRepository>(
                parameters = PersonalSettingGroupRepoParams(userId),
            ),
        )
    }
}
