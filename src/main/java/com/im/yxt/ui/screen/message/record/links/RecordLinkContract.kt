/*
 * Defines the MVI contract for the link-record screen: a State snapshot the screen renders and the
 * Events that carry user actions back to their handler. The Event set covers refresh, paging,
 * search input, item clicks and copy requests.
 */
package com.im.yxt.ui.screen.message.record.links

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.ui.screen.message.collect.CollectContract

class RecordLinkContract {
    /**
     * Defaults describe a blank screen: empty layout status, empty lists, guide and search
     * visible, and a placeholder friend whose ids are the string "0".
     */
    data class State(
        var layoutStatus: LayoutStatus = LayoutStatus.EMPTY,
        val isRefreshing: Boolean = false,
        val isLoadMore: Boolean = false,
        val isShowGuide: Boolean = true,
        val isShowSearch: Boolean = true,

        val chatType: Int = 0,
        val peerId: Long = 0L,
        val chatName: String = "",

        var searchKeyWords: String = "",

        val tabs: List<CollectContract.TabItem> = listOf(),
        val currentList: List<MessageBean> = listOf(),

        val friendInfo: FriendBean = FriendBean(
            userId = "0",
            userAccount = "0",
        ),
    ) :
        ViewState

    sealed class Event : ViewEvent {
        data object RefreshEvent : Event()
        data object LoadMoreEvent : Event()
        data class InputSearchKeyWordsEvent(val keyWords: String) : Event()
        data class ItemCLick(val msg: MessageBean) : Event()
        data class CopyEvent(val content: String) : Event()
    }

    /**
     * It declares no subtypes, so this contract defines no one-off effects.
     */
    sealed class Effect : ViewSideEffect
}
