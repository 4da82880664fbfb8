/*
 * Backs the group manager screen by sending manager changes to the group repository and keeping
 * the screen's group info and loading flag in state. initData must run first: it fixes peerId and
 * the user id, loads the starting group info and starts one bus collector. Clicks on the -1 and -2
 * entries store the current group in ChooseMemUtils.localGroupInfo and open the member chooser.
 * SetManager events on the bus trigger a batch request. BackGroupInfo events replace the group
 * info in state.
 */
package com.im.yxt.ui.screen.message.group.manage.manager

import androidx.lifecycle.viewModelScope
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.SetManagerReq
import com.im.yxt.common.network.entity.SetManagersReq
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.message.group.GroupUtils
import com.im.yxt.ui.screen.message.group.member.choose.ChooseMemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class ManagerViewModel(
    private val groupRepo: IGroupRepository,
    private val localDataRepo: LocalGroupMemberRepository,
) : BaseViewModel<ManagerContract.Event, ManagerContract.State, ManagerContract.Effect>() {

    /**
     * Set once in initData and passed as the first argument to every request and to the chooser
     * navigation.
     */
    private var peerId = 0L
    var _myUserId = 0L
    /**
     * Guards initData so repeated calls neither reset peerId nor start a second bus collector.
     */
    var isInint = false
    private var isLoading = false
    override fun setInitialState(): ManagerContract.State {
        return ManagerContract.State()
    }

    override fun handleEvents(event: ManagerContract.Event) {
        when (event) {
            is ManagerContract.Event.MemberClick -> {
                // 根据用户点击的对象userId确定功能
                when (event.item.userId) {
                    -1L ->  { //添加管理员
                        // The group is stored in the shared ChooseMemUtils field before
                        // navigating; requestSetManger also reads this field as the baseline for
                        // its add/remove diff.
                        ChooseMemUtils.localGroupInfo = viewState.value.groupInfo
                        // The Triple holds peerId, the SET_MANAGER choose type and the
                        // multi-select mode, in the order gotoChooseMemScreen takes them.
                        val data = Triple(peerId, ChooseMemUtils.MemChooseType.SET_MANAGER.type, ChooseMemUtils.SelMode.MUL.type)
                        MainJumpUtils.gotoChooseMemScreen(data.first, data.second, data.third)
                    }
                    -2L ->  { //移除管理员
                        ChooseMemUtils.localGroupInfo = viewState.value.groupInfo
                        // This works the same as the add branch, but passes the DELETE_MANAGER
                        // choose type.
                        val data = Triple(peerId, ChooseMemUtils.MemChooseType.DELETE_MANAGER.type, ChooseMemUtils.SelMode.MUL.type)
                        MainJumpUtils.gotoChooseMemScreen(data.first, data.second, data.third)
                    }
                }
            }
            else -> {}
        }
    }

    fun initData(peerId: Long) {
        if (isInint) return
        isInint = true;
        this.peerId = peerId
        // This falls back to 0 when there is no login info or when the stored userId is not
        // numeric.
        this._myUserId = DataCenter.loginInfo?.userId?.toLongOrNull() ?: 0
        // The starting group info comes from GroupUtils.groupInfo; later BackGroupInfo events
        // overwrite it.
        setState { copy(groupInfo = GroupUtils.groupInfo, myUserId = this@ManagerViewModel._myUserId) }

        observeEvents()
    }

    private fun observeEvents() {
        viewModelScope.launch {
            // collectLatest cancels the handling of an earlier event when a new one arrives, but
            // both branches only update state or launch work and then return, so a request already
            // started keeps running.
            CommonEventBus.events.collectLatest { event ->
                when (event) {
                    is CommonEvent.SetManager -> {
                        // One request carries all the selected members; isManager true adds them
                        // as managers and false removes them.
                        requestSetMangers(event.groupMembers, event.isManager)
                    }
                    is CommonEvent.BackGroupInfo -> {
                        setState {
                            copy(groupInfo = event.groupInfo)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
    /**
     * This sends one batch request and clears the loading flag on both success and error, so the
     * spinner cannot stay up after either callback runs.
     */
    private fun requestSetMangers(selectedMembers: List<GroupMemberBean>, isManager: Boolean) {
        setState { copy(isShowLoading = true) }
        launch("requestSetMangers") {
            val mems: List<Long> = selectedMembers.map {
                it.userId
            }
            val flow = groupRepo.setManagers(SetManagersReq(peerId, mems, isManager))
            flow.subscribe({ groups ->
                CommonEventBus.tryEmit(CommonEvent.GetGroupInfo)
                setState { copy(isShowLoading = false) }

            }, { error ->
                setState { copy(isShowLoading = false) }

                Timber.e("设置管理员失败： ${error.getAppError()}")
            })

        }
    }
    /**
     * This diffs the selection against the cached managers and sends one request per user.
     * Example: cached managers are the owner, 2 and 3, and the selection is 3 and 4; the owner is
     * dropped, so needAdd is 4 and needRemove is 2.
     */
    private fun requestSetManger(selectedMembers: List<GroupMemberBean>) {
        setState { copy(isShowLoading = true) }
        launch("requestSetManger") {
            val addsFailed = mutableListOf<Long>()
            val removesFailed = mutableListOf<Long>()
            try {
                val mems: List<Long> = selectedMembers.map {
                    it.userId
                }
                val localGroupInfo = ChooseMemUtils.localGroupInfo
                // The owner is filtered out of the baseline, so the owner can never end up in
                // needRemove.
                val requestListLocal = localGroupInfo?.managers?.filter {
                    it.userId != localGroupInfo?.ownerId
                }?.map { it.userId } ?: listOf()

                val needAdd = (mems.toSet() - requestListLocal.toSet()).toList()
                val needRemove = (requestListLocal.toSet() - mems.toSet()).toList()

                // 在循环前记录关键信息
                Timber.d("requestSetManger start. peerId=$peerId needAdd=${needAdd.size} needRemove=${needRemove.size}")

                // 1. 批量添加：增加单个请求超时以避免静默挂起
                needAdd.forEach { uid ->
                    Timber.d("about to add manager uid=$uid peerId=$peerId")
                    try {
                        // Each call runs on the IO dispatcher with a 10-second limit.
                        // withTimeoutOrNull yields null on timeout and true once the flow
                        // completes, so one failing uid is recorded and the loop moves on.
                        val done = withContext(Dispatchers.IO) {
                            withTimeoutOrNull(10_000L) {
                                groupRepo.setManager(SetManagerReq(peerId, uid, true))
                                    .collect { resp ->
                                        Timber.d("add manager resp for uid=$uid -> $resp")
                                    }
                                true
                            }
                        }

                        // This compares with == true because done is a nullable Boolean: null
                        // means the call timed out.
                        if (done == true) {
                            Timber.d("set manager add completed (uid=$uid)")
                        } else {
                            Timber.w("set manager add timeout or no emit (uid=$uid)")
                            addsFailed.add(uid)
                        }
                    } catch (e: Throwable) {
                        Timber.e(e, "设置管理员添加失败: ${e.getAppError()} (uid=$uid)")
                        addsFailed.add(uid)
                    }

                    // A 50 ms gap separates requests that are sent one after another.
                    delay(50L)
                }

                // 2. 批量移除（同样处理超时）
                needRemove.forEach { uid ->
                    Timber.d("about to remove manager uid=$uid peerId=$peerId")
                    try {
                        val done = withContext(Dispatchers.IO) {
                            withTimeoutOrNull(10_000L) {
                                groupRepo.setManager(SetManagerReq(peerId, uid, false))
                                    .collect { resp ->
                                        Timber.d("remove manager resp for uid=$uid -> $resp")
                                    }
                                true
                            }
                        }

                        if (done == true) {
                            Timber.d("set manager remove completed (uid=$uid)")
                        } else {
                            Timber.w("set manager remove timeout or no emit (uid=$uid)")
                            removesFailed.add(uid)
                        }
                    } catch (e: Throwable) {
                        Timber.e(e, "设置管理员移除失败: ${e.getAppError()} (uid=$uid)")
                        removesFailed.add(uid)
                    }

                    delay(50L)
                }

                // 3. 延迟后获取更新后的群信息
                delay(1_000L)

                // 4. 获取更新后的群信息
                CommonEventBus.tryEmit(CommonEvent.GetGroupInfo)
                // Failures are only logged, so the loading flag is cleared the same way whether or
                // not some uids failed.
                setState { copy(isShowLoading = false) }

                // 5. 如果有部分失败，记录日志
                if (addsFailed.isNotEmpty() || removesFailed.isNotEmpty()) {
                    Timber.w("管理员设置完成，但有失败：addsFailed=$addsFailed removesFailed=$removesFailed")
                }
            } catch (e: Throwable) {
                // This covers exceptions thrown outside the per-uid try blocks, such as in the
                // diff, so the loading flag is still cleared.
                setState { copy(isShowLoading = false) }
                Timber.e(e, "requestSetManger 全部操作失败: ${e.getAppError()}")
            }
        }
    }
}
