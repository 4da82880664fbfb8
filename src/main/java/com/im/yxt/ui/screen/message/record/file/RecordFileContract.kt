/*
 * Defines the MVI contract for a screen of file messages. State holds the list, paging flags,
 * search text and chat identity. Event carries refresh, load-more, item-click and search-input
 * intents.
 */
package com.im.yxt.ui.screen.message.record.file

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.ui.screen.message.collect.CollectContract

class RecordFileContract {

    /**
     * All fields have defaults, so State() starts with an EMPTY layout, empty lists and search
     * shown.
     */
    data class State(
        var layoutStatus: LayoutStatus = LayoutStatus.EMPTY,
        val isRefreshing: Boolean = false,
        val isLoadMore: Boolean = false,
        val isShowGuide: Boolean = true,
        val isShowSearch: Boolean = true,
        val chatType : Int = 0,
        val peerId:Long = 0L,
        val chatName:String = "",
        var searchKeyWords: String = "",
        val tabs: List<CollectContract.TabItem> = listOf(),
        val currentList: List<MessageBean> = listOf(),
        val friendInfo: FriendBean = FriendBean("0", "0")
    ) : ViewState

    sealed class Event : ViewEvent {
        data object RefreshEvent : Event()
        data object LoadMoreEvent : Event()

        /**
         * Carries the tapped MessageBean so the handler can act on that message.
         */
        data class ItemCLick(val msg: MessageBean) : Event()

        /**
         * 搜索框输入
         */
        data class InputSearchKeyWordsEvent(val keyWords: String) : Event()
    }

    /**
     * Effect declares no cases in its body.
     */
    sealed class Effect : ViewSideEffect {

    }
}
