/*
 * Defines the MVI contract for searching users and adding one as a friend: the events the screen
 * can send, the state it renders (status, keywords, results, add-friend dialog and selected user)
 * and a side-effect type.
 */
package com.im.yxt.ui.screen.main.friend.search

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.UserInfoBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus

class SearchContract {
    sealed class Event : ViewEvent {
        data class InputSearchKeyWordsEvent(val keyWords: String) : Event()
        data class ItemClickEvent(val item: UserInfoBean) : Event()
        /**
         * Carries only the remark text, not a user.
         */
        data class AddFriend(val remark:String):Event()
        data object OnDismissFriendAddDialog : Event()
        data object ClearSearchKeyWordsEvent : Event()
        data class ShowAddFriend(val item: UserInfoBean) : Event()
    }

    /**
     * Defaults give a success status, empty keywords and results, a hidden dialog and a blank
     * selected user.
     */
    data class State(
        var layoutStatus: LayoutStatus = LayoutStatus.SUCESSS,
        var searchKeyWords: String = "",
        var searchList: List<UserInfoBean> = emptyList(),
        val isShowFriendAddDialog:Boolean = false,
        val selItem:UserInfoBean = UserInfoBean()
    ) : ViewState

    /**
     * Has no subtypes, so no side effect can be created.
     */
    sealed class Effect : ViewSideEffect {

    }

}
