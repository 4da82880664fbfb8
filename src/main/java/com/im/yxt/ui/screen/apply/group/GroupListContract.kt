/*
 * Defines the MVI contract for the group list screen: Event lists the user actions the screen can
 * send, State holds what it renders, and Effect is the type for one-off side effects. Event and
 * Effect are sealed, so a when over their subtypes can be exhaustive.
 */
package com.im.yxt.ui.screen.apply.group

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus

class GroupListContract {


    sealed class Event : ViewEvent {
        /**
         * 下拉刷新
         */
        data object RefreshEvent : Event()

        /**
         * 上拉加载
         */
        data object LoadMoreEvent : Event()

        /**
         * 输入搜索关键字变化
         */
        data class InputSearchKeyWordsEvent(val keyWords: String) : Event()

        /**
         * tab 切换
         */
        data class TabClickEvent(val tab: GroupListUtils.GroupTabItem) : Event()

        /**
         *    item 点击
         */
        data class ItemClickEvent(val item: GroupBean) : Event()

        /**
         * 显示创建群Dialog
         */
        data object ShowCreateGroupDialog : Event()

        /**
         * 取消
         */
        data object OnDismissCreateGroupDialog : Event()

        /**
         * 创建群确定
         */
        data class OnCreateGroupConfirm(val groupName: String, val groupDesc: String) :
            Event()
    }

    /**
     * State is a data class, so updates can be made with copy. layoutStatus and searchKeyWords are
     * var, so those two can also be changed in place on an existing instance.
     */
    data class State(
        var layoutStatus: LayoutStatus = LayoutStatus.EMPTY,
        val isRefreshing: Boolean = false,
        val isLoadMore: Boolean = false,
        var searchKeyWords: String = "",
        val tabs: List<GroupListUtils.GroupTabItem> = emptyList(),
        val currentList: List<GroupBean> = emptyList(),
        val currentList1: List<GroupBean> = emptyList(),
        val currentList2: List<GroupBean> = emptyList(),
        val currentList3: List<GroupBean> = emptyList(),
        val searchList: List<GroupBean> = emptyList(),
        val isShowCreateGroupDialog: Boolean = false, // 控制 Dialog 显示
    ) : ViewState


    /**
     * Effect declares no subtypes, so no value of it can be created yet.
     */
    sealed class Effect : ViewSideEffect {

    }

}
