/*
 * Backs a screen where the user picks members of one group for an action chosen by `type`: muting,
 * unmuting, adding or removing managers, removing from the group, or @-mentioning. `initData` must
 * run first. It stores `groupId` and `type`, then starts two subscriptions, one on the local
 * member store and one on the remote member flow. Both pass each emission through the same
 * per-type filtering and write the result into `currentList` and `filterList`. Clicks edit
 * `selectedIds` in state. `onChoose` turns those ids back into members from `currentList`, posts
 * them on an event bus and pops the screen. Filtering also reads shared data held in
 * `ChooseMemUtils`: `muterMembers` and `localGroupInfo`.
 */
package com.im.yxt.ui.screen.message.group.member.choose

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Takes a remote group repository, which supplies the member flow, and a local member repository,
 * which is both observed and written to.
 */
class ChooseMemViewModel(
    private val groupRepo: IGroupRepository,
    private val localDataRepo: LocalGroupMemberRepository,
) : BaseViewModel<ChooseMemContract.Event, ChooseMemContract.State, ChooseMemContract.Effect>() {

    /**
     * Stays 0 until `initData` sets it; both loaders read it when they subscribe.
     */
    private var groupId: Long = 0

    /**
     * Holds a `ChooseMemUtils.MemChooseType` value. It picks the title, the list filtering in both
     * loaders and the bus event `onChoose` posts.
     */
    private var type: Int = 0

    private var originList = listOf<ChatBean>()

    /**
     * Guard so `initData` runs once per instance; a second call would otherwise start duplicate
     * subscriptions and reset the selection.
     */
    var isInint = false
    fun initData(_groupId: Long, _type: Int, _chooseMode: Int) {
        if (isInint) return
        isInint = true
        try {
            groupId = _groupId
            type = _type
        } catch (e: Exception) {
            Timber.e(e.message)
        }
        // `isMulMode` is true only when `_chooseMode` equals the MUL mode value. `selectedIds`
        // starts with the ids of the currently muted members, but only for SET_MUTE; every other
        // type starts empty.
        setState {
            copy(
                type = _type,
                isMulMode = _chooseMode == ChooseMemUtils.SelMode.MUL.type,
                title =
                when (_type) {
                    ChooseMemUtils.MemChooseType.SET_MUTE.type -> "添加禁言成员"
                    ChooseMemUtils.MemChooseType.REMOVE_MUTE.type -> "移除禁言成员"
                    ChooseMemUtils.MemChooseType.SET_MANAGER.type -> "添加管理员"
                    ChooseMemUtils.MemChooseType.DELETE_MANAGER.type -> "移除管理员"
                    else -> "选择群成员"
                },
                selectedIds =
                if (
                    _type == ChooseMemUtils.MemChooseType.SET_MUTE.type
                )
                    ChooseMemUtils.muterMembers?.map { it.userId }?.toSet()
                        ?: emptySet()
                else emptySet(),
            )
        }
        // Both loaders run at once and each replaces `currentList`, so the latest emission from
        // either source wins. They start only after `groupId` and `type` are set, because their
        // lambdas read those fields.
        loadLocalGroupMembers()
        fetchGroupMembers()
    }


    override fun setInitialState(): ChooseMemContract.State = ChooseMemContract.State()

    /**
     * Turns UI events into state changes, selection toggles or the final choose-and-pop.
     */
    override fun handleEvents(event: ChooseMemContract.Event) {
        when (event) {
            is ChooseMemContract.Event.InputSearchKeyWordsEvent -> {
                // Case-insensitive match on displayName over currentList. filterList is rebuilt the
                // same way whenever currentList is loaded.
                val newList =
                    viewState.value.currentList.filter {
                        // Example: keywords "an" match "Anna" and "Dan" regardless of case. An
                        // empty keyword matches everyone, because every string contains "".
                        it.displayName.contains(event.keyWords, true)
                    }
                setState { copy(filterList = newList, searchKeyWords = event.keyWords) }
            }
            ChooseMemContract.Event.LoadMoreEvent -> {

            }
            ChooseMemContract.Event.RefreshEvent -> {
            }
            is ChooseMemContract.Event.ConfirmClickEvent -> {
                onChoose()
            }
            is ChooseMemContract.Event.MulClickEvent -> {
                setState {
                    copy(
                        isMulMode = true,
                    )
                }
            }
            is ChooseMemContract.Event.CancelMulClickEvent -> {
                // Leaving multi mode drops the whole selection, so no hidden picks carry over into
                // a later confirm.
                setState { copy(isMulMode = false, selectedIds = emptySet()) }
            }
            is ChooseMemContract.Event.ItemClickEvent -> {
                // In single mode a click toggles the member and confirms at once, so that one
                // click completes the choice. Ids preseeded for SET_MUTE do not leak into the
                // result, because that list excludes muted members and `selectedGroupMembers` only
                // returns members present in `currentList`.
                if (viewState.value.isMulMode) {
                    toggleSelect(event.groupMemberBean.userId)
                } else {
                    toggleSelect(event.groupMemberBean.userId)
                    onChoose()
                }
            }
            is ChooseMemContract.Event.AtAllClick -> {
                // Skips the selection entirely and mentions only the clicked member before closing
                // the screen.
                MessageEventBus.emit(MessageEvent.AtGroupMembers(listOf(event.groupMemberBean)))
                setEffect { ChooseMemContract.Effect.PopBackEffect }
            }
        }
    }

    /**
     * Chooses the bus event by `type` and sends the members currently selected. A type matching
     * none of the branches posts nothing, yet the screen still pops back.
     */
    private fun onChoose() {
        if (type == ChooseMemUtils.MemChooseType.REMOVE_OUT_FROM_GROUP.type) {
            CommonEventBus.tryEmit(CommonEvent.RemoveFriendsOutGroup(selectedGroupMembers))
        } else if (type == ChooseMemUtils.MemChooseType.SET_MUTE.type) {
            CommonEventBus.tryEmit(CommonEvent.SetMute(selectedGroupMembers))
        } else if (type == ChooseMemUtils.MemChooseType.REMOVE_MUTE.type) {
            CommonEventBus.tryEmit(CommonEvent.RemoveMute(selectedGroupMembers))
        } else if (type == ChooseMemUtils.MemChooseType.SET_MANAGER.type) {
            CommonEventBus.tryEmit(CommonEvent.SetManager(selectedGroupMembers, true))
        } else if (type == ChooseMemUtils.MemChooseType.DELETE_MANAGER.type) {
            CommonEventBus.tryEmit(CommonEvent.SetManager(selectedGroupMembers, false))
        } else if (type == ChooseMemUtils.MemChooseType.AT_GROUP_MEMBERS.type) {
            MessageEventBus.emit(MessageEvent.AtGroupMembers(selectedGroupMembers))
        }
        setEffect { ChooseMemContract.Effect.PopBackEffect }
    }

    /**
     * Observes the locally stored members of `groupId`. This is the only loader that sets
     * `layoutStatus`.
     */
    private fun loadLocalGroupMembers() {
        launch("loadLocalGroupMembers") {
            localDataRepo.observeMembers(groupId).subscribe(
                { innerMembers ->
                    withContext(Dispatchers.IO) {
                        // Runs on IO. The current user's `permissionType` (1 = owner, 2 = manager)
                        // decides which members they may act on.
                        val organizedList =
                            if (type == ChooseMemUtils.MemChooseType.REMOVE_OUT_FROM_GROUP.type) {
                                // permission of the current user: 1 = owner, 2 = manager
                                when (
                                    innerMembers.firstOrNull { it.userId == DataCenter.myUserId }
                                        ?.permissionType
                                ) {
                                    // Owner: every member except the group owner. Manager: every
                                    // member not listed in `localGroupInfo.managers`. Anyone else,
                                    // or a user not found in the list: all members.
                                    1 -> {
                                        innerMembers.filterGroupOwner()
                                    }
                                    2 -> {
                                        innerMembers.filterGroupManager()

                                    }
                                    else -> {
                                        innerMembers
                                    }
                                }
                            } else if (type == ChooseMemUtils.MemChooseType.SET_MUTE.type) {
                                when (
                                    innerMembers.firstOrNull { it.userId == DataCenter.myUserId }
                                        ?.permissionType
                                ) {
                                    1 -> {
                                        // Same role filter as above, then already-muted users are
                                        // removed. Example: members {1,2,3}, muted {3}, current
                                        // user a manager, managers {2}. The role filter leaves
                                        // {1,3}, and removing the muted user leaves {1}.
                                        innerMembers.filterGroupOwner()
                                    }
                                    2 -> {
                                        innerMembers.filterGroupManager()

                                    }
                                    else -> {
                                        innerMembers
                                    }
                                }.let { list ->
                                    val muterIds = ChooseMemUtils.muterMembers?.map { it.userId }?.toSet() ?: emptySet()
                                    list.filter { x -> !muterIds.contains(x.userId) }
                                }

                            } else if (
                                type == ChooseMemUtils.MemChooseType.REMOVE_MUTE.type
                            ) {
                                // Ignores the emitted members and lists only the shared
                                // muted-member list.
                                ChooseMemUtils.muterMembers ?: emptyList()
                            } else if (
                                type == ChooseMemUtils.MemChooseType.SET_MANAGER.type
                            ) {
                                // Candidates for promotion are members who are not managers yet.
                                innerMembers.filterGroupManager()
                            } else if (
                                type == ChooseMemUtils.MemChooseType.DELETE_MANAGER.type
                            ) {
                                // the owner cannot be removed from the managers
                                ChooseMemUtils.localGroupInfo?.managers?.filter { x -> x.permissionType != 1 } ?: emptyList()
                            }
                            else {
                                innerMembers
                            }
                        // State is updated on Main. An empty result shows the EMPTY layout rather
                        // than an empty success state.
                        withContext(Dispatchers.Main) {
                            setState {
                                copy(
                                    layoutStatus =
                                    if (organizedList.isNotEmpty())
                                        LayoutStatus.SUCESSS
                                    else LayoutStatus.EMPTY,
                                    currentList = organizedList,
                                    filterList = organizedList.filter { it.displayName.contains(searchKeyWords, true) },
                                )
                            }
                        }
                    }
                },
                {
                    // Failure is only logged; state and layout status stay as they were.
                    Timber.e("获取群成员本地失败")
                    it.printAppError()
                },
            )
        }
    }

    /**
     * Subscribes to the remote member flow and runs the same per-type filtering as
     * `loadLocalGroupMembers`.
     */
    private fun fetchGroupMembers() {
        launch("fetchGroupMembers") {
            groupRepo.getGroupMemberFlow(groupId).subscribe(
                { innerMembers ->
                    withContext(Dispatchers.IO) {
                        val organizedList =
                            if (type == ChooseMemUtils.MemChooseType.REMOVE_OUT_FROM_GROUP.type) {
                                // permission of the current user: 1 = owner, 2 = manager
                                when (
                                    innerMembers.firstOrNull { it.userId == DataCenter.myUserId }
                                        ?.permissionType
                                ) {
                                    1 -> {
                                        innerMembers.filterGroupOwner()
                                    }
                                    2 -> {
                                        innerMembers.filterGroupManager()

                                    }
                                    else -> {
                                        innerMembers
                                    }
                                }
                            } else if (type == ChooseMemUtils.MemChooseType.SET_MUTE.type) {
                                when (
                                    innerMembers.firstOrNull { it.userId == DataCenter.myUserId }
                                        ?.permissionType
                                ) {
                                    1 -> {
                                        innerMembers.filterGroupOwner()
                                    }
                                    2 -> {
                                        innerMembers.filterGroupManager()

                                    }
                                    else -> {
                                        innerMembers
                                    }
                                }.let { list ->
                                    val muterIds = ChooseMemUtils.muterMembers?.map { it.userId }?.toSet() ?: emptySet()
                                    list.filter { x -> !muterIds.contains(x.userId) }
                                }

                            } else if (
                                type == ChooseMemUtils.MemChooseType.REMOVE_MUTE.type
                            ) {
                                ChooseMemUtils.muterMembers ?: emptyList()
                            } else if (
                                type == ChooseMemUtils.MemChooseType.SET_MANAGER.type
                            ) {
                                innerMembers.filterGroupManager()
                            } else if (
                                type == ChooseMemUtils.MemChooseType.DELETE_MANAGER.type
                            ) {
                                // the owner cannot be removed from the managers
                                ChooseMemUtils.localGroupInfo?.managers?.filter { x -> x.permissionType != 1 } ?: emptyList()
                            }  else {
                                innerMembers
                            }
                        // Unlike the local path, this leaves `layoutStatus` untouched, so only a
                        // local emission moves the screen out of its initial status.
                        withContext(Dispatchers.Main) {
                            setState {
                                copy(
                                    currentList = organizedList,
                                    filterList = organizedList.filter { it.displayName.contains(searchKeyWords, true) },
                                )
                            }
                        }
                        // Writes the raw fetched members, not the filtered list, into the local
                        // store that `loadLocalGroupMembers` observes. This happens after the
                        // state update.
                        localDataRepo.upsertAll(innerMembers)
                    }
                },
                {
                    // Remote failure is only logged; whatever the local subscription produced
                    // stays on screen.
                    Timber.e("获取群成员失败")
                    it.printAppError()
                },
            )
        }
    }

    private fun List<GroupMemberBean>.filterGroupMembers(): List<GroupMemberBean> {
        val managers = ChooseMemUtils.localGroupInfo?.managers?.map { it.userId }?.toSet() ?: emptySet()
        return filter {
            managers.contains(it.userId) != true
        }
    }

    /**
     * Drops members whose id appears in `localGroupInfo.managers`. When the group info or its
     * managers are null, the id set is empty and nothing is dropped.
     */
    private fun List<GroupMemberBean>.filterGroupManager(): List<GroupMemberBean> {
        val managers = ChooseMemUtils.localGroupInfo?.managers?.map { it.userId }?.toSet() ?: emptySet()
        return filter { managers.contains(it.userId) != true }
    }

    /**
     * Drops only the owner. When `localGroupInfo` is null, each `userId` is compared with null, so
     * every member is kept.
     */
    private fun List<GroupMemberBean>.filterGroupOwner(): List<GroupMemberBean> {
        val groupInfo = ChooseMemUtils.localGroupInfo
        return filter { it.userId != groupInfo?.ownerId }
    }

    /**
     * Computed at each read from the current state. Selected ids absent from `currentList` are
     * skipped, and the result keeps `currentList` order.
     */
    private val selectedGroupMembers
        get() = viewState.value.let { state ->
            state.currentList.filter { it.userId in state.selectedIds }
        }

    /**
     * Adds the id when missing and removes it when present. Example: {5,7} becomes {5} after
     * toggling 7, and {5,7,9} after toggling 9.
     */
    private fun toggleSelect(useId: Long) {
        setState {
            copy(
                selectedIds =
                if (useId in selectedIds) selectedIds - useId
                else selectedIds + useId
            )
        }

    }

}
