package com.im.yxt.ui.screen.main.moments.publish

import com.hjq.toast.Toaster
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus

/**
 * Creation success: show toast, update state, notify other pages, then close.
 */
internal suspend fun PublishViewModel.createContractSuccess() {
    Toaster.show("发布成功")

    // Loading is cleared before the close effect is sent, so the page never closes mid-loading.
    setState(CreateContractDoneState)
    // 通知合同列表页刷新
    CommonEventBus.tryEmit(CommonEvent.RefreshContractList)
    // 关闭发布页
    setEffect(CreateContractCloseEffect)
}
