/*
 * Defines the MVI contract for the blacklist screen: the events the screen sends, the state
 * snapshot it renders, and a side-effect type with no cases.
 */
package com.im.yxt.ui.screen.main.mine.blacklist

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.BlackListBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus

class BlackListContract {
    /**
     * Removal carries the whole BlackListBean, not just an id.
     */
    sealed class Event : ViewEvent {
        /**
         * 移除黑名单
         */
        data class RemoveFromBlackList(val item: BlackListBean) : Event()

        /**
         * 刷新
         */
        data object RefreshEvent : Event()
        /**
         * 加载更多
         * */
        data object LoadMoreEvent : Event()
    }

    /**
     * A fresh State shows the EMPTY layout with no items, no refresh running and no further pages.
     */
    data class State(
        /**当前显示的视图*/
        var layoutStatus: LayoutStatus = LayoutStatus.EMPTY,
        /**是否正在刷新*/
        val isRefreshing: Boolean = false,
        /**当前列表是否还有更多数据*/
        val isLoadMore: Boolean = false,
        /**当前页面列表*/
        val currentList: List<BlackListBean> = emptyList(),
    ) : ViewState

    /**
     * With no subclasses, this screen has no one-off effects to emit.
     */
    sealed class Effect : ViewSideEffect {

    }
}
