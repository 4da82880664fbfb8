/*
 * Defines the screen's MVI contract: a State snapshot, one-off Effects and user Events. State
 * starts as an EMPTY layout with no items, and its refresh, load-more and loading flags all start
 * false.
 */
package com.im.yxt.ui.screen.message.sys

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.SystemBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus

class SysContract {

    /**
     * 页面参数封装
     */
    data class State(
        var layoutStatus: LayoutStatus = LayoutStatus.EMPTY,
        val isRefreshing: Boolean = false,
        val isLoadMore: Boolean = false,
        val isShowLoading: Boolean = false,
        val currentList: List<SystemBean> = emptyList(),
    ) : ViewState

    /**
     * 一次性事件
     */
    sealed class Effect : ViewSideEffect {
        /**
         * The only effect declared; it carries no data.
         */
        data object ScrollToBottom : Effect()
    }


    /**
     * 责任描述: 页面交互事件。
     */
    sealed class Event : ViewEvent {
        data object LoadMoreEvent : Event()
        data object RefreshEvent : Event()
        /**
         * Carries the tapped SystemBean itself, not its position in currentList.
         */
        data class ItemClick(val item: SystemBean) : Event()
    }
}
