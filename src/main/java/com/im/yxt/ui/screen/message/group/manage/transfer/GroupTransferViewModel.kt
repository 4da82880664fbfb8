/*
 * Runs the group-owner transfer screen. It loads a group's members from a local store and from the
 * group repository, splits each list into managers and other members, and puts both lists and
 * their search-filtered copies into State. initData must run first, because both loads read
 * groupId and the split reads uid. Search events filter only the lists already held in state, and
 * each later load re-applies the stored keywords. Picking a member only records it; the transfer
 * request goes out after the confirm event, and success leaves the screen.
 */
package com.im.yxt.ui.screen.message.group.manage.transfer

import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.GroupTransferReq
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.ui.screen.message.group.manage.transfer.GroupTransferContract.Effect
import com.im.yxt.ui.screen.message.group.manage.transfer.GroupTransferContract.Event
import com.im.yxt.ui.screen.message.group.manage.transfer.GroupTransferContract.State
import com.im.yxt.ui.screen.message.group.member.choose.ChooseMemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * groupRepo supplies the remote member list and the transfer call; localDataRepo supplies the
 * stored members and receives the fetched ones.
 */
class GroupTransferViewModel(
    private val groupRepo: IGroupRepository,
    private val localDataRepo: LocalGroupMemberRepository
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Stays 0 until initData runs; both member loads pass it as the group key.
     */
    private var groupId = 0L
    /**
     * The logged-in user's id as text, or an empty string when there is no login info; both split
     * functions use it to drop that user.
     */
    private var uid = ""

    override fun setInitialState() = State()

    fun initData(_groupId: Long) {
        groupId = _groupId
        uid = DataCenter.loginInfo?.userId ?: ""
        // Both loads start only after groupId and uid are set. They write the same state fields,
        // so whichever result arrives last is shown.
        loadLocalGroupMembers()
        fetchGroupMembers()
    }

    override fun handleEvents(event: Event) {
        when (event) {
            is Event.InputSearchKeyWordsEvent -> {
                // 搜索本地已经查询的群成员
                val memList = viewState.value.groupMembers.filter {
                    // Case-insensitive substring match on displayName, so the keyword "an" matches
                    // "Anna".
                    it.displayName.contains(event.keyWords, true)
                }
                val manList = viewState.value.groupManagers.filter {
                    it.displayName.contains(event.keyWords, true)
                }

                // The layout becomes EMPTY only when both filtered lists are empty. The loads
                // instead judge emptiness by the unfiltered list.
                setState {
                    copy(
                        groupMembersFilterList = memList,
                        groupManagersFilterList = manList,
                        searchKeyWords = event.keyWords,
                        layoutStatus = if (memList.isNullOrEmpty() && manList.isNullOrEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS
                    )
                }
            }

            is Event.ItemClickEvent -> {
                // Only stores the chosen member and raises the flag; no request is sent here.
                setState {
                    copy(
                        isShowGroupTransfeLoading = true,
                        clickGroupTransfer = event.data
                    )
                }
            }

            is Event.OnConfirmGroupTransfeEvent -> {
                // The flag is cleared before the request starts. The member sent comes from the
                // confirm event, not from clickGroupTransfer.
                setState { copy(isShowGroupTransfeLoading = false) }
                groupTransfer(event.data)
            }

            is Event.OnDismissGroupTransfeEvent -> {
                setState { copy(isShowGroupTransfeLoading = false) }
            }
        }
    }

    /**
     * 同步本地数据
     */
    private fun loadLocalGroupMembers() {
        launch("loadLocalGroupMembers") {
            subscribe(
                flow = localDataRepo.observeMembers(groupId),
                onSuccess = { list ->
                    withContext(Dispatchers.IO) {
                        // Splitting runs on the IO dispatcher, and state is then written on Main.
                        val memList = filterGroupMembers(list)
                        val manList = filterGroupManager(list)
                        withContext(Dispatchers.Main) {
                            setState {
                                copy(
                                    groupMembers = memList,
                                    groupManagers = manList,
                                    groupMembersFilterList = memList.filter { it.displayName.contains(searchKeyWords, true) },
                                    groupManagersFilterList = manList.filter { it.displayName.contains(searchKeyWords, true) },
                                    layoutStatus = if (list.isNotEmpty()) LayoutStatus.SUCESSS else LayoutStatus.EMPTY
                                )
                            }
                        }
                    }
                },
                onError = {
                    Timber.e("获取群成员本地失败")
                    it.printAppError()
                }
            )
        }
    }

    /**
     * 获取群成员列表
     */
    private fun fetchGroupMembers() {
        launch("fetchGroupMembers") {
            subscribe(
                flow = groupRepo.getGroupMemberFlow(groupId),
                onSuccess = { list ->
                    withContext(Dispatchers.IO) {
                        // After the state update, the fetched list is also written to
                        // localDataRepo through upsertAll.
                        val memList = filterGroupMembers(list)
                        val manList = filterGroupManager(list)

                        withContext(Dispatchers.Main) {
                            setState {
                                copy(
                                    groupMembers = memList,
                                    groupManagers = manList,
                                    groupMembersFilterList = memList.filter { it.displayName.contains(searchKeyWords, true) },
                                    groupManagersFilterList = manList.filter { it.displayName.contains(searchKeyWords, true) },
                                    layoutStatus = if (list.isNotEmpty()) LayoutStatus.SUCESSS else LayoutStatus.EMPTY
                                )
                            }
                        }
                    }

                    localDataRepo.upsertAll(list)
                },
                onError = {
                    Timber.e("获取群成员失败")
                    it.printAppError()
                }
            )
        }
    }

    /**
     * 筛选群管理成员，排除当前用户
     */
    private fun filterGroupMembers(friends: List<GroupMemberBean>): List<GroupMemberBean> {
        val managerIds = ChooseMemUtils.localGroupInfo?.managers?.map { it.userId }?.toSet() ?: emptySet()
        // Keeps managers only. For example, with managerIds {1, 2}, uid "2" and members 1, 2 and
        // 3, this returns [1] and filterGroupManager returns [3], so the logged-in user appears in
        // neither list. If localGroupInfo or its managers is null, the set is empty and this
        // returns nothing.
        return friends.filter { managerIds.contains(it.userId) && it.userId.toString() != uid }
    }

    /**
     * 获取群成员列表，去除群管理成员
     */
    private fun filterGroupManager(friends: List<GroupMemberBean>): List<GroupMemberBean> {
        // This builds the same manager-id set as the function above, so the two result lists never
        // overlap.
        val managerIds = ChooseMemUtils.localGroupInfo?.managers?.map { it.userId }?.toSet() ?: emptySet()
        // Returns only non-managers, leaving out the logged-in user by comparing string ids.
        return friends.filter { !managerIds.contains(it.userId) && it.userId.toString() != uid }
    }

    /**
     * 群主转让
     */
    private fun groupTransfer(data: GroupMemberBean) {
        // isShowLoading is set before the request and cleared in both onSuccess and onError. The
        // request takes groupId from the member, not from the groupId field. On success it emits
        // CommonEvent.GroupTransfer on the bus, shows a toast, and pops the back stack if a
        // NavController is found.
        launch("groupTransfer") {
            setState { copy(isShowLoading = true) }
            subscribe(
                flow = groupRepo.groupTransfer(GroupTransferReq(groupId = data.groupId, userId = data.userId)),
                onSuccess = {
                    setState { copy(isShowLoading = false) }
                    val action = CommonEvent.GroupTransfer
                    CommonEventBus.tryEmit(action)

                    Toaster.show("转让成功")
                    NavigationFragmentUtils.findNavController()?.popBackStack()
                },
                onError = {
                    setState { copy(isShowLoading = false) }
                    Timber.e("群主转让失败")
                    it.printAppError()
                }
            )
        }
    }
}
