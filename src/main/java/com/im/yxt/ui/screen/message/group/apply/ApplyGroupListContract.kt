/*
 * MVI contract for the screen listing group applications: one screen state, an effect type with no
 * cases, and events for paging, refreshing, and answering a single ApplyBean.
 */
package com.im.yxt.ui.screen.message.group.apply

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.ApplyBean
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus

class ApplyGroupListContract {

    /**
     * Starts in the EMPTY layout with myUserId 0 and an empty list until the screen fills them.
     */
    data class State(
        val layoutStatus: LayoutStatus = LayoutStatus.EMPTY,
        val isRefreshing: Boolean = false,
        val isLoadMore: Boolean = false,
        val myUserId: Long = 0L,
        val groupInfo: GroupBean = GroupBean(),
        val titleStr: String = "",
        val currentList: List<ApplyBean> = emptyList()
    ) : ViewState

    sealed class Effect : ViewSideEffect

    sealed class Event : ViewEvent {
        data object LoadMoreEvent : Event()
        data object RefreshEvent : Event()
        /**
         * Each answer event carries the ApplyBean it acts on.
         */
        data class AccentEvent(val item: ApplyBean) : Event()
        data class RefuseEvent(val item: ApplyBean) : Event()
    }
}
