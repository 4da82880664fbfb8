/*
 * Defines the notice screen's MVI contract: an immutable State that the UI renders, Events it
 * sends to update the input, publish, or answer the delete-notice dialog, and an Effect type.
 */
package com.im.yxt.ui.screen.message.group.notice

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.GroupBean

class NoticeContract {
    data class State(
        val input:String = "",//公告
        val groupInfo:GroupBean = GroupBean(),//群信息
        val isManager: Boolean = false,//是否是管理员
        val isShowDialogDelNotice:Boolean = false,//删除公告的弹窗
    ): ViewState
    sealed class Event:ViewEvent{
        data class UpdateInput(val input:String):Event()
        data object PublishNotice:Event()//发布公告
        data object OnConfirmDelNotice:Event()//确认删除公告
        data object OnDismissDelNotice:Event()//关闭删除公告的弹窗
    }
    /**
     * It has no subclasses, so no one-off effect can be emitted.
     */
    sealed class Effect: ViewSideEffect{

    }
}
