/*
 * Groups the add-friend screen's MVI types: a State snapshot with the target, QR-scan flag, user
 * and search results, the Events the UI sends, and an Effect type with no subclasses yet for
 * one-off signals.
 */
package com.im.yxt.ui.screen.main.friend.add

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.UserInfoBean

class AddFriendContract {
    // 即UI
    data class State(
        val targetId:Long=0,
        val showScanQR:Boolean=false,
        val userInfo:UserInfoBean=UserInfoBean(),
        var searchKeyWords:String="",
        var searchList:List<UserInfoBean> = emptyList()
    ): ViewState

    // 即Intent
    sealed class Event: ViewEvent {
        data object GotoSearch:Event()

        data object ScanQr:Event()

        data object ShareOfficeWebSite:Event()

        data object GotoQRScreenEvent:Event()

        /**
         * Carries the whole tapped user rather than an id, so the handler needs no lookup.
         */
        data class  ItemClickEvent(
            val item:UserInfoBean
        ):Event()

    }

    // 一次性事件
    sealed class Effect:ViewSideEffect

}
