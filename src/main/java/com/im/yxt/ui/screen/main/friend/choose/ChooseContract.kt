/*
 * Defines the MVI contract for a friend-choosing screen: the user actions sent in as events, the
 * single effect of popping back, and the state the screen renders. The state holds the loaded
 * friend list, a filtered subset, the selected beans and ids, the search keywords, and whether
 * multi-select mode is on.
 */
package com.im.yxt.ui.screen.main.friend.choose

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus

class ChooseContract {

    sealed class Event : ViewEvent {
        data object RefreshEvent : Event()
        data object LoadMoreEvent : Event()
        /**
         * MulClickEvent and CancelMulClickEvent pair up to switch the isMulMode flag in State on
         * and off.
         */
        data object MulClickEvent : Event()
        data object CancelMulClickEvent : Event()
        data object ConfirmClickEvent : Event()
        data class InputSearchKeyWordsEvent(val keyWords: String) : Event()
        data class ItemClickEvent(val friendBean: FriendBean) : Event()
    }

    sealed class Effect : ViewSideEffect {
        data object PopBackEffect : Effect()
    }

    /**
     * The type field stores the int code of a ChooseUtils.ChooseType entry rather than the enum
     * itself, so the default is 0 (SHARE_BUSINESS_CARD).
     */
    data class State(
        //页面状态
        var layoutStatus: LayoutStatus = LayoutStatus.EMPTY,

        //刷新(下拉)状态
        val isRefreshing: Boolean = false,
        //加载更多
        val isLoadMore: Boolean = false,

        //界面类型
        val type: Int = ChooseUtils.ChooseType.SHARE_BUSINESS_CARD.type,
        //多选模式
        val isMulMode: Boolean = false,

        //列表
        val currentList: List<FriendBean> = listOf(),
        //过滤后的列表
        val filterList: List<FriendBean> = listOf(),
        //选中列表
        val selList: List<FriendBean> = listOf(),

        //搜索关键字
        var searchKeyWords: String = "",

        //已选择
        val selectedIds: Set<String> = emptySet()

    ) : ViewState
}
