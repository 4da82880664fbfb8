package com.im.yxt.ui.screen.message

import androidx.compose.runtime.toMutableStateList
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.subscribe
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.user.IUserInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Coroutine-driven loaders and refreshers for group members, group apply counts,
// the current user's info and friends.
class MessageViewModel(
    private val authRepo: IAuthRepository,
    private val groupRepo: IGroupRepository,
    private val friendRepo: IFriendRepository,
    private val userInfoRepo: IUserInfoRepository,
    private val localUserSource: AuthLocalDataSource
) : BaseViewModel<MessageContract.Event, MessageContract.State, MessageContract.Effect>() {

    /**
     * Shared by every group and apply-count query below; 0 until assigned.
     */
    private var peerId: Long = 0L

    private fun loadLocalGroupMembersSync() {
        launch("loadLocalGroupMembersSync") {
            // The repository read runs on IO; the state update happens back on the launch context.
            val members = withContext(Dispatchers.IO) { groupRepo.getLocalGroupMembers(peerId) }
            setState { copy(groupMembers = members) }
        }
    }

    private fun fetchGroupMembers() {
        launch("fetchGroupMembers") {
            groupRepo.getGroupMemberFlow(peerId).subscribe(
                onSuccess = { members -> setState { copy(groupMembers = members) } },
                onError = { }
            )
        }
    }

    private fun fetchGroupMemBer(msg: MessageBean) {
        launch("fetchGroupMemBer") {
            // The returned member is appended to the current list, not merged by userId.
            groupRepo.getGroupMember(peerId,msg.senderId).subscribe(
                onSuccess = { member -> setState { copy(groupMembers = groupMembers + member) } },
                onError = { }
            )
        }
    }

    private fun removeGroupMemBer(msg: MessageBean) {
        launch("removeGroupMemBer") {
            val members = viewState.value.groupMembers
            val userId = msg.senderId
            // Removes only the first entry whose userId matches the sender; when none matches,
            // state is left as is.
            val index = members.indexOfFirst { it.userId == userId }
            if (index >= 0) {
                // Edits a copy and publishes it, so the UI drops the member at once.
                val list = members.toMutableStateList()
                list.removeAt(index)
                setState { copy(groupMembers = list) }
            }
            // Runs whether or not a local match was found; each emission replaces the whole member
            // list.
            fetchGroupMembers()
        }
    }

    private fun fetchGroupApplyCount() {
        launch("fetchGroupApplyCount") {
            authRepo.getGroupApplyNotReadCount(peerId).subscribe(
                onSuccess = { count -> setState { copy(groupApplyCount = count) } },
                onError = { }
            )
        }
    }

    private fun loadLocalMyUserInfo() {
        launch("loadLocalMyUserInfo") {
            localUserSource.getUserInfo().subscribe(
                onSuccess = { info -> setState { copy(myUserInfo = info) } },
                onError = { }
            )
        }
    }

    private fun fetchMyUserInfo() {
        launch("fetchMyUserInfo") {
            // Writes the same myUserInfo field as the local load, so the later emission wins.
            userInfoRepo.getPersonInfoSelf().subscribe(
                onSuccess = { info -> setState { copy(myUserInfo = info) } },
                onError = { }
            )
        }
    }

    private fun loadLocalFriends() {
        launch("loadLocalFriends") {
            withContext(Dispatchers.IO) {
                val friends = friendRepo.getLocalFriends()
                setState { copy(friends = friends) }
            }
        }
    }

    private fun fetchFriends() {
        launch("fetchFriends") {
            // With no logged-in user, nothing is requested and the friend list keeps its current
            // value.
            val userId = DataCenter.loginInfo?.userId ?: return@launch
            friendRepo.getFriendsFlow(userId).subscribe(
                onSuccess = { friends -> setState { copy(friends = friends) } },
                onError = { }
            )
        }
    }
}
