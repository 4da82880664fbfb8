/*
 * Holds and saves the state of the contract settings screen. handleEvents turns switch and picker
 * events into state copies, and each change that needs saving then calls persistSetting, which
 * sends the whole current state as one update request. initData starts three separate launches:
 * read the cached setting, fetch the remote setting, and fetch the two dictionary lists that fill
 * the pickers. hasLoadedSetting is set by the local or remote load, and until one of them sets it,
 * edits only change what is on screen and nothing is sent. A successful update writes the sent
 * state to the local cache, and a failed one reloads from that cache.
 */
package com.im.yxt.ui.screen.main.moments.setting

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.extensions.getSF
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.network.entity.ContractSettingBean
import com.im.yxt.common.network.entity.UpdateContractSettingReq
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.ui.screen.main.moments.setting.ContractSettingContract.Effect
import com.im.yxt.ui.screen.main.moments.setting.ContractSettingContract.Event
import com.im.yxt.ui.screen.main.moments.setting.ContractSettingContract.State
import timber.log.Timber

// 合约设置 ViewModel
class ContractSettingViewModel(
    private val contractRepo: IContractRepository,
    private val localDataSource: AuthLocalDataSource
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Type keys passed to getDictDataByType; one fills the contract person picker, the other the
     * valid duration picker.
     */
    companion object {
        const val DICT_TYPE_USER_COUNT = "contract_user_count"
        const val DICT_TYPE_DURATION = "contract_duration"
    }

    // 本地或远端设置加载完成前不提交更新
    private var hasLoadedSetting = false

    /**
     * 处理用户交互事件
     */
    override fun handleEvents(event: Event) {
        when (event) {
            is Event.OnCheckedChangeSuccessContractTopicReminder -> {
                // 更新话题成功提醒开关
                setState {
                    copy(isSuccessContractTopicReminder = event.checked)
                }
                // persistSetting takes viewState.value at call time as its snapshot, so it relies
                // on the setState above already showing there.
                persistSetting()
            }

            is Event.OnCheckedChangeTopicGroupChatDnd -> {
                // 更新话题群聊免打扰开关
                setState {
                    copy(isTopicGroupChatDnd = event.checked)
                }
                persistSetting()
            }

            is Event.OnShowDialogValidTime -> {
                // 显示有效期选择弹窗
                setState {
                    copy(showDialogValidTime = true)
                }
            }

            is Event.OnConfirmValidTime -> {
                // 确认有效期选择
                val list = viewState.value.validTimeList
                // getSF can yield null, for example for an index past the end or while the list
                // has not loaded. Then the current value is kept, but persistSetting still runs
                // and sends the unchanged values.
                val selectedItem = list.getSF(event.index)
                val newValidDuration = selectedItem?.valueToInt() ?: viewState.value.validDuration
                setState {
                    copy(
                        showDialogValidTime = false,
                        validDuration = newValidDuration
                    )
                }
                persistSetting()
            }

            // Dismissing only hides the dialog; unlike confirming, it leaves the value alone and
            // saves nothing.
            Event.OnDismissValidTime -> {
                // 关闭有效期选择弹窗
                setState { copy(showDialogValidTime = false) }
            }

            is Event.OnShowDialogContractPersonNum -> {
                // 显示合约人数选择弹窗
                setState { copy(showDialogContractPersonNum = true) }
            }

            is Event.OnConfirmContractPersonNum -> {
                // 确认合约人数选择
                val list = viewState.value.userCountList
                // Same fallback as the duration picker: with userCountList empty, any index keeps
                // the current userCount.
                val selectedItem = list.getSF(event.index)
                val newUserCount = selectedItem?.valueToInt() ?: viewState.value.userCount
                setState {
                    copy(
                        showDialogContractPersonNum = false,
                        userCount = newUserCount
                    )
                }
                persistSetting()
            }

            Event.OnDismissContractPersonNum -> {
                // 关闭合约人数选择弹窗
                setState { copy(showDialogContractPersonNum = false) }
            }
        }
    }

    /**
     * 初始化加载数据
     */
    fun initData() {
        // The local and remote loads write the same fields, and whichever setState runs last wins;
        // this code does not fix that order.
        loadLocalSetting()
        fetchContractSetting()
        fetchDictData()
    }

    /**
     * 获取当前合约设置信息
     */
    private fun fetchContractSetting() {
        // The remote success path also sets hasLoadedSetting, so saving can start even when no
        // local cache exists.
        launch("getContractSetting") {
            val flow = contractRepo.getContractSetting()
            flow.subscribe(
                onSuccess = { bean ->
                    hasLoadedSetting = true
                    val validDuration = bean.validDuration
                        .takeIf { it > 0 }
                        ?: viewState.value.validDuration
                    val userCount = bean.userCount
                        .takeIf { it > 0 } ?: viewState.value.userCount
                    setState {
                        // Values of zero or below keep the current state value: bean.validDuration
                        // 0 with state 7 leaves 7. The bean saved to the cache afterwards still
                        // carries the 0.
                        copy(
                            settingId = bean.id,
                            isSuccessContractTopicReminder = bean.successRemind,
                            isTopicGroupChatDnd = bean.groupDnd,
                            currentPoints = bean.point,
                            validDuration = validDuration,
                            userCount = userCount
                        )
                    }
                    localDataSource.saveContractSetting(bean)
                },
                onError = {
                    Timber.e("获取契约设置失败：${it.getAppError()}")
                }
            )
        }
    }

    /**
     * 获取字典数据
     */
    private fun fetchDictData() {
        // 获取话题人数列表
        launch("getDictUserCount") {
            // The list replaces userCountList whole; a failure only logs, and the picker keeps its
            // previous list.
            val flow = contractRepo.getDictDataByType(DICT_TYPE_USER_COUNT)
            flow.subscribe(
                onSuccess = { list ->
                    setState {
                        copy(
                            userCountList = list
                        )
                    }
                },
                onError = {
                    Timber.e("获取话题人数列表失败：${it.getAppError()}")
                }
            )
        }

        // 获取有效时长列表
        launch("getDictDuration") {
            // Fills validTimeList, the list read when a duration is confirmed; errors only log.
            val flow = contractRepo.getDictDataByType(DICT_TYPE_DURATION)
            flow.subscribe(
                onSuccess = { list ->
                    setState {
                        copy(
                            validTimeList = list
                        )
                    }
                },
                onError = {
                    Timber.e("获取有效时长列表失败：${it.getAppError()}")
                }
            )
        }
    }

    /**
     * The defaults of State are what the positive-value checks in both loads fall back to.
     */
    override fun setInitialState() = State()

    private fun loadLocalSetting() {
        launch("loadLocalContractSetting") {
            // With no cached setting the launch ends here, hasLoadedSetting stays unchanged, and
            // saving waits for the remote fetch.
            val localSetting = localDataSource.getContractSetting() ?: return@launch
            val currentState = viewState.value
            // Same rule as the remote load: a cached userCount of -1 keeps the current userCount.
            val validDuration = localSetting.validDuration
                .takeIf { it > 0 } ?: currentState.validDuration
            val userCount = localSetting.userCount
                .takeIf { it > 0 } ?: currentState.userCount
            // Reached from initData and also after a failed update, where it puts the cached
            // values back on screen.
            hasLoadedSetting = true
            setState {
                copy(
                    settingId = localSetting.id,
                    isSuccessContractTopicReminder = localSetting.successRemind,
                    isTopicGroupChatDnd = localSetting.groupDnd,
                    currentPoints = localSetting.point,
                    validDuration = validDuration,
                    userCount = userCount
                )
            }
        }
    }

    /**
     * The default argument is evaluated when the call is made, so later state changes do not alter
     * a request already built.
     */
    private fun persistSetting(stateSnapshot: State = viewState.value) {
        // Stops the default State values from overwriting the server setting before either load
        // has finished.
        if (!hasLoadedSetting) return
        launch("updateContractSetting") {
            // currentPoints is not part of the request; it only travels to the local cache through
            // toLocalBean.
            val req = UpdateContractSettingReq(
                id = stateSnapshot.settingId,
                userId = DataCenter.myUserId,
                successRemind = stateSnapshot.isSuccessContractTopicReminder,
                groupDnd = stateSnapshot.isTopicGroupChatDnd,
                validDuration = stateSnapshot.validDuration,
                userCount = stateSnapshot.userCount
            )
            // On failure the screen goes back to the values in the local cache, which is left unchanged.
            val flow = contractRepo.updateContractSetting(req)
            // The cache is written from the snapshot that was sent, not from anything the server
            // returns.
            flow.subscribe(
                onSuccess = {
                    localDataSource.saveContractSetting(stateSnapshot.toLocalBean())
                },
                onError = {
                    Timber.e("更新契约设置失败：${it.getAppError()}")
                    loadLocalSetting()
                }
            )
        }
    }

    /**
     * The arguments are positional, so their order must follow ContractSettingBean's constructor
     * order.
     */
    private fun State.toLocalBean(): ContractSettingBean = ContractSettingBean(
        settingId,
        DataCenter.myUserId,
        isSuccessContractTopicReminder,
        isTopicGroupChatDnd,
        currentPoints,
        validDuration,
        userCount,
        null
    )
}
