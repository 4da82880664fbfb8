/*
 * Defines the MVI contract for the friend application list: one immutable State snapshot, the
 * Events the screen can send, and an Effect type with no cases.
 */
package com.im.yxt.ui.screen.apply.friend

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.ApplyBean
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus

class ApplyFriendListContract {
    /**
     * The defaults describe the first render: status EMPTY, no refresh or paging in progress, user
     * id 0, empty strings and an empty list.
     */
    data class State(
        val layoutStatus: LayoutStatus = LayoutStatus.EMPTY,
        val isRefreshing: Boolean = false,
        val isLoadMore: Boolean = false,
        val myUserId: Long = 0,
        val groupInfo: GroupBean = GroupBean(),
        val type: Int = 0,
        val title: String = "",
        val acceptStr: String = "",
        val currentList: List<ApplyBean> = emptyList(),
    ) : ViewState

    sealed class Event : ViewEvent {
        data object RefreshEvent : Event()
        data object LoadMoreEvent : Event()
        data class AccentEvent(val item: ApplyBean): Event()
        data class RefuseEvent(val item: ApplyBean): Event()
    }

    /**
     * Declares no subtypes, so no one-shot effects can be sent through this contract.
     */
    sealed class Effect : ViewSideEffect {}
}
