/*
 * Keeps the group mute screen's list of muted members in step with the server. initData runs once:
 * it copies the shared group info into state, loads the muted list and starts listening to the app
 * event bus. SetMute and RemoveMute events from the member chooser become server calls, and each
 * successful call reloads the list. Clicks on the placeholder entries with ids -1 and -2 fill
 * ChooseMemUtils with the group info and current list, then open the chooser in multi-select mode.
 */
package com.im.yxt.ui.screen.message.group.manage.mute

import androidx.lifecycle.viewModelScope
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.SetMuteReq
import com.im.yxt.common.network.subscribe
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.message.group.GroupUtils
import com.im.yxt.ui.screen.message.group.member.choose.ChooseMemUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class MuteViewModel(
    private val groupRepo: IGroupRepository,
    private val localDataRepo: LocalGroupMemberRepository
) : BaseViewModel<MuteContract.Event, MuteContract.State, MuteContract.Effect>() {

    /**
     * Set on the first initData call so later calls return early, and no second fetch or second
     * event collector starts. A second collector would send every mute request twice.
     */
    var isInint = false
    /**
     * The group id is 0 until initData sets it, so fetches and mute requests only target the right
     * group after init.
     */
    private var peerId = 0L
    /**
     * Set before a fetch and cleared in both callbacks. While it is true, fetchMuteMembers returns
     * at once, so a reload asked for during a running load is dropped, not queued.
     */
    private var isLoading = false

    fun initData(_peerId: Long) {
        if (isInint) return
        isInint = true

        peerId = _peerId
        // Read from GroupUtils once at init; later changes there do not reach this state.
        setState { copy(groupInfo = GroupUtils.groupInfo) }

        // 获取静音成员列表
        fetchMuteMembers()

        //添加使用事件总线、监听禁言/解除禁言操作
        observeEvents()
    }

    override fun setInitialState(): MuteContract.State {
        return MuteContract.State()
    }

    override fun handleEvents(event: MuteContract.Event) {
        when (event) {
            is MuteContract.Event.MemberClick -> {
                // -1 and -2 are placeholder entries, not real users: -1 opens the chooser to add
                // mutes and -2 to remove them. Any other id does nothing.
                when (event.item.userId) {
                    -1L -> {
                        // 跳转到选择群成员页面
                        ChooseMemUtils.localGroupInfo = viewState.value.groupInfo
                        // ChooseMemUtils has to be filled before the jump, because
                        // gotoChooseMemScreen receives only the group id and two type codes.
                        ChooseMemUtils.muterMembers = viewState.value.currentList
                        MainJumpUtils.gotoChooseMemScreen(
                            peerId,
                            ChooseMemUtils.MemChooseType.SET_MUTE.type,
                            ChooseMemUtils.SelMode.MUL.type
                        )
                    }

                    -2L -> {
                        // 跳转到选择群成员页面
                        ChooseMemUtils.localGroupInfo = viewState.value.groupInfo
                        ChooseMemUtils.muterMembers = viewState.value.currentList
                        MainJumpUtils.gotoChooseMemScreen(
                            peerId,
                            ChooseMemUtils.MemChooseType.REMOVE_MUTE.type,
                            ChooseMemUtils.SelMode.MUL.type
                        )
                    }

                    else -> {}
                }

            }
        }
    }

    /**
     * 获取静音成员
     */
    private fun fetchMuteMembers() {
        if (isLoading) return
        isLoading = true
        setState { copy(isShowLoading = true) }
        launch("fetchMuteMembers") {
            groupRepo.getMutedUsers(peerId)
                .subscribe(
                    onSuccess = { members ->
                        isLoading = false
                        setState { copy(isShowLoading = false) }
                        setState { copy(currentList = members) }
                    },
                    onError = {
                        isLoading = false
                        setState { copy(isShowLoading = false) }
                        Timber.e("获取禁言成员列表失败： ${it.getAppError()}")
                    }
                )
        }
    }

    /**
     * 监听禁言操作，设置群组成员列表禁言（服务端接口）
     *
     * @param selectedMembers 需要禁言的成员列表
     */
    private fun requestSetMute(selectedMembers: List<GroupMemberBean>) {
        val selectedIds = selectedMembers.map { it.userId }
        val currentMuterIds = viewState.value.currentList.map { it.userId }.toSet()
        // Set difference drops members who are already muted and any duplicates. For example, with
        // muted ids {1,2} and selected [2,3,3], only [3] is sent.
        val newMuterIds = (selectedIds.toSet() - currentMuterIds).toList()

        // If every selected member is already muted, no request is made and the loading flag is
        // never shown.
        if (newMuterIds.isEmpty()) {
            Timber.d("没有需要添加的禁言成员")
            return
        }

        setState { copy(isShowLoading = true) }
        launch("requestSetMute") {
            groupRepo.setMutedUser(
                SetMuteReq(
                    groupId = peerId,
                    userIds = newMuterIds,
                    isMuted = 1
                )
            )
                .subscribe(
                    onSuccess = {
                        setState { copy(isShowLoading = false) }
                        fetchMuteMembers()
                    },
                    onError = {
                        setState { copy(isShowLoading = false) }
                        Timber.e("设置群组成员列表禁言失败： ${it.getAppError()}")
                    }
                )
        }
    }

    /**
     * 监听解除禁言操作，移除群组成员列表禁言（服务端接口）
     *
     * @param selectedMembers 需要移除禁言的成员列表
     */
    private fun requestRemoveMute(selectedMembers: List<GroupMemberBean>) {
        // Unlike requestSetMute, ids are not checked against the current list and are sent as
        // chosen, duplicates included.
        val removeMuterIds = selectedMembers.map { it.userId }
        if (removeMuterIds.isEmpty()) {
            Timber.d("没有选择要移除的禁言成员")
            return
        }

        setState { copy(isShowLoading = true) }
        launch("requestRemoveMute") {
            groupRepo.setMutedUser(
                SetMuteReq(
                    groupId = peerId,
                    userIds = removeMuterIds,
                    isMuted = 0                  // 移除禁言
                )
            )
                .subscribe(
                    onSuccess = {
                        setState { copy(isShowLoading = false) }
                        fetchMuteMembers()
                    },
                    onError = {
                        setState { copy(isShowLoading = false) }
                        Timber.e("移除群组成员禁言失败： ${it.getAppError()}")
                    }
                )
        }
    }

    private fun observeEvents() {
        viewModelScope.launch {
            // The handler only calls non-suspending functions, so collectLatest cannot cancel it
            // partway. The collector lives as long as viewModelScope.
            CommonEventBus.events.collectLatest { event ->
                when (event) {
                    is CommonEvent.SetMute -> {
                        // 设置成员列表禁言
                        requestSetMute(event.groupMembers)
                    }

                    is CommonEvent.RemoveMute -> {
                        // 移除成员列表禁言
                        requestRemoveMute(event.groupMembers)
                    }
                    else -> {}
                }
            }
        }
    }

}
