/*
 * Runs the contract-forwarding screen's state. initData copies the contract item held in
 * ContractUtils into state once. Content edits update the text and the edited flag. A confirm
 * click sets isSubmitting and starts requestForwardContract. That method checks the item id, sends
 * the request through the repository, then either closes the page and broadcasts a list refresh,
 * or logs and shows a toast. Every exit path clears isSubmitting.
 */
package com.im.yxt.ui.screen.main.moments.forwar

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.network.entity.ForwardContractReq
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.ui.screen.main.moments.ContractUtils
import timber.log.Timber

/**
 * 合同转发页面的 ViewModel
 * 逻辑：加载原始合同卡片 -> 提交转发申请 -> 处理结果
 */
class ContractForwardViewModel(
    private val userId: String,
    private val contractRepo: IContractRepository
) : BaseViewModel<ContractForwardContract.Event, ContractForwardContract.State, ContractForwardContract.Effect>() {

    /**
     * Guards initData so a repeated call keeps the current state and does not replace the
     * forwarded item again.
     */
    private var isInit = false

    override fun setInitialState() = ContractForwardContract.State()

    /**
     * 初始化数据：载入传递过来的原始合同模型
     */
    fun initData(type: Int) {
        if (isInit) return
        isInit = true

        // 将工具类中保存的原始合同赋值给状态，用于 UI 展示
        setState { copy(forwardContractItem = ContractUtils.forwardContractItem) }
    }

    override fun handleEvents(event: ContractForwardContract.Event) {
        when (event) {
            is ContractForwardContract.Event.OnContentChange -> {
                setState {
                    copy(
                        content = event.value,
                        hasEdited = true // 标记内容已编辑
                    )
                }
            }

            ContractForwardContract.Event.OnConfirmClick -> {
                // Drops a second confirm while a request is in flight. The flag is reset on every
                // exit of requestForwardContract, so the button unlocks after success, failure or
                // a rejected id.
                if (viewState.value.isSubmitting) return
                setState { copy(isSubmitting = true) }
                requestForwardContract()
            }
        }
    }

    /**
     * 网络请求：提交合同转发
     */
    private fun requestForwardContract() {
        // Reads state once, so the content and id sent are those present at click time, even if
        // state changes while the coroutine runs.
        val state = viewState.value
        val itemId = state.forwardContractItem.id

        // An id of zero or below, for example 0 when no item was loaded, is rejected before any
        // network call.
        if (itemId <= 0L) {
            setState { copy(isSubmitting = false) }
            setEffect { ContractForwardContract.Effect.ShowToast("原契约ID无效") }
            return
        }

        launch("forwardContract") {
            // The sender comes from DataCenter.myUserId, not from the constructor's userId.
            val params = ForwardContractReq(
                DataCenter.myUserId,
                state.content,
                itemId
            )

            contractRepo.forwardContract(params)
                .subscribe(
                    {
                        // Emits ForwardSuccess before PopBack, so the success effect is queued
                        // before the page is closed.
                        setState { copy(isSubmitting = false) }
                        setEffect { ContractForwardContract.Effect.ForwardSuccess }
                        setEffect { ContractForwardContract.Effect.PopBack }

                        // 通知合同列表页刷新数据
                        CommonEventBus.tryEmit(CommonEvent.RefreshContractList)
                    },
                    {
                        // On failure the error is logged and a toast is shown; the page stays open so
                        // the user can retry.
                        setState { copy(isSubmitting = false) }
                        val error = getAppError(it)
                        Timber.e("转发契约失败：$error")
                        setEffect { ContractForwardContract.Effect.ShowToast("转发契约失败") }
                    }
                )
        }
    }
}
