/*
 * Defines the MVI contract for a screen listing joined contracts: State holds layout status,
 * refresh and load-more flags and the list, Events request refresh, paging, publishing or a detail
 * view, and a Navigation effect carries a router string to push.
 */
package com.im.yxt.ui.screen.main.moments.page.join

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.ContractBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus

class ContractJoinContract {

    /**
     * Defaults start at LayoutStatus.EMPTY with no items and both loading flags false.
     */
    data class State(
        val layoutStatus: LayoutStatus = LayoutStatus.EMPTY,
        val isRefreshing: Boolean = false,
        val isLoadingMore: Boolean = false,
        val contractJoinedList:List<ContractBean> = emptyList()
    ) : ViewState

    sealed class Effect : ViewSideEffect {
        sealed class Navigation : Effect() {
            data class Push(var router:String):Navigation()
        }

    }

    sealed class Event : ViewEvent {
        data object RefreshEvent : Event()
        data object LoadMoreEvent : Event()
        data object GotoPublish : Event()
        /**
         * Carries the selected ContractBean with the event.
         */
        data class GotoDetail(val item:ContractBean) : Event()
    }
}
