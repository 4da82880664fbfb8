/*
 * Declares the friend filter screen's events for typing a search, clearing it and tapping a
 * friend; its state, which keeps the full friend list beside a separate filtered list; and a
 * navigation effect that pushes a route string.
 */
package com.im.yxt.ui.screen.main.friend.filter

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus

class FriendFilterContract {

    sealed class Event : ViewEvent {
        data class InputSearchKeyWordsEvent(val keyWords: String) : Event()
        data class FriendClickEvent(val item: FriendBean) : Event()
        data object ClearSearchKeyWordsEvent : Event()
    }

    /**
     * Every field is a var with a default, so a State can be built empty and changed in place as
     * well as through copy.
     */
    data class State(
        var layoutStatus: LayoutStatus = LayoutStatus.SUCESSS,
        var searchKeyWords: String = "",
        var friendList: List<FriendBean> = emptyList(),
        var filterList: List<FriendBean> = emptyList(),
    ) : ViewState

    sealed class Effect : ViewSideEffect {
        sealed class Navigation : Effect() {
            data class Push(var router: String) : Navigation()
        }
    }

}
