/*
 * Holds the friend screen's MVI contract: a State with the layout status, search text, unread
 * apply count and two FriendBean lists, the Events the screen sends, and one-time navigation
 * Effects. Some State fields are var, so they can be changed in place as well as through copy.
 */
package com.im.yxt.ui.screen.main.friend

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus

class FriendContract {

//    ：ViewState 当前页面UI状态
    data class State(
        var layoutStatus: LayoutStatus = LayoutStatus.SUCESSS,
        val isShowLoading: Boolean = false,
        var searchKeyWords: String = "",
        var applyNotReadCount: Int = 0,
        val friendList: List<FriendBean> = emptyList(),
        val filterList: List<FriendBean> = emptyList()

    ) : ViewState

//    Event：ViewEvent 用户的操作事件
    sealed class Event : ViewEvent {
        //好友点击事件
        data class FriendClickEvent(val item: FriendBean) : Event()

        //群点击事件
        data object GroupClickEvent : Event()

        //板块里新朋友点击事件
        data object NewFriendClickEvent : Event()

        data object AddFriendClickEvent : Event()
        //系统消息点击事件
        data object SystemClickEvent : Event()
        //小助手
        data object HelperClickEvent : Event()

        //刷新未读消息数
        data object RefreshUnReadMsgCountEvent : Event()

        /**
         * Carries the search text as typed; nothing here trims or checks it, so an empty string is
         * allowed.
         */
        data class InputSearchKeyWordsEvent(val keyWords : String) : Event()


    }

//    : SideEffect 页面跳转或者弹出toast（一次性事件）
    sealed class Effect : ViewSideEffect {

        sealed class Navigation : Effect() {
            /**
             * Navigate to the Login screen.
             */

            data object GoLogin : Navigation() {
                /**
                 * GoLogin is a single object, so this router is one mutable value shared by every
                 * place that emits or reads GoLogin.
                 */
                var router = ""
            }

            data class Push(var router: String) : Navigation()
        }
    }

}
