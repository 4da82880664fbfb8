package com.im.yxt.ui.screen.message.group.member

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.ui.screen.apply.friend.ApplyFriendUtils
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.message.group.GroupUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class GroupMemberViewModel(
    private val groupRepo: IGroupRepository,
    private val localDataRepo: LocalGroupMemberRepository
): BaseViewModel<GroupMemberContract.Event, GroupMemberContract.State, GroupMemberContract.Effect>() {
    /**
     * Stays 0 when the id string is not numeric, because toLong then throws before assignment and
     * the catch below swallows it.
     */
    private var groupId: Long = 0
    var isInint: Boolean = false
    fun initData(_groupId: String) {
        // Guard so a repeated call returns at once, keeping the local observer and the server
        // fetch from being started twice on the same instance.
        if (isInint) return
        isInint = true
        try {
            // A failure here also skips the groupInfo copy below, but both loads still run, using
            // groupId 0.
            groupId = _groupId.toLong().orZero()
            setState {
                copy(
                    groupInfo = GroupUtils.groupInfo
                )
            }
        } catch (e: Exception) {
            Timber.e(e.message)
            e.printStackTrace()
        }
        // Local and server loads are launched together; whichever list is delivered last is what
        // ends up in state.
        loadLocalGroupMembers()
        fetchGroupMembers()
    }
    override fun setInitialState(): GroupMemberContract.State {
        return GroupMemberContract.State()
    }

    override fun handleEvents(event: GroupMemberContract.Event) {
        when(event) {
            is GroupMemberContract.Event.MemberClick -> {
                // The restriction is checked only when canJoinFriend is null or false; when it is
                // true, any member can be opened.
                if (viewState.value.groupInfo.canJoinFriend?.orFalse() != true) {
                    // If the member list has not loaded yet, me is null and the click is let
                    // through.
                    val me = viewState.value.groupMembers.find { it -> it.userId == DataCenter.myUserId }
                    // 权限类型 3 的成员只能查看自己的资料
                    if (me != null && me.permissionType != null && me.permissionType == 3 && event.item.userId != me.userId) {
                        return
                    }
                }
                MainJumpUtils.gotoPersonInfoScreen(
                    userId = event.item.userId.toString(),
                    source = ApplyFriendUtils.AddFriendSource.GROUP.type,
                )
            }
            is GroupMemberContract.Event.InputSearchKeyWordsEvent -> {
                // 过滤群成员
                val filterData = viewState.value.groupMembers.filter { it -> it.displayName.contains(event.keyWords, true) }
                // The keyword is kept in state so that later member lists from either load are
                // filtered by the same text.
                setState {
                    copy(
                        filterList = filterData,
                        searchKeyWords = event.keyWords
                    )
                }
            }
        }
    }

    /**
     * 从本地仓库获取群成员
     */
    private fun loadLocalGroupMembers() {
        launch("loadLocalGroupMembers") {
            localDataRepo
                .observeMembers(groupId)
                .subscribe({
                    // The label step runs on the IO dispatcher, and state is only set after
                    // switching back to Main.
                    withContext(Dispatchers.IO) {
                        GroupUtils.setGroupMemberLabel(DataCenter.myUserId, viewState.value.groupInfo, it)
                        withContext(Dispatchers.Main) {
                            // filterList is rebuilt from the new list with the current
                            // searchKeyWords, so an active search stays applied when data
                            // refreshes.
                            setState {
                                copy(
                                    groupMembers = it,
                                    filterList = it.filter { m -> m.displayName.contains(searchKeyWords, true) }
                                )
                            }
                        }
                    }
                }, {
                    // A local read failure is only logged, and the server fetch continues on its
                    // own.
                    Timber.e("获取群成员本地失败")
                    printAppError(it)
                })
        }
    }
    /**
     * 从后台获取所有群成员
     */
    private fun fetchGroupMembers() {
        launch("fetchGroupMembers") {
            groupRepo
                .getGroupMemberFlow(groupId)
                .subscribe({ result ->
                    withContext(Dispatchers.IO) {
                        // The server result goes through the same label step as the local list, so
                        // both sources produce lists in the same form.
                        GroupUtils.setGroupMemberLabel(DataCenter.myUserId, viewState.value.groupInfo, result)
                        withContext(Dispatchers.Main) {
                            setState {
                                copy(
                                    groupMembers = result,
                                    filterList = result.filter { m -> m.displayName.contains(searchKeyWords, true) }
                                )
                            }
                        }
                        // The write to the local repository happens after the state update on the
                        // IO context, so the screen gets the server list without waiting for the
                        // upsert.
                        localDataRepo.upsertAll(result)
                    }
                }, { e ->
                    Timber.e("获取群成员失败")
                    // On a server error the state keeps whatever the local load last set.
                    printAppError(e)
                })
        }
    }
}
