/*
 * Defines the MVI contract for the chat-record image-and-video filter screen. State holds the
 * layout status, refresh and load-more flags, chat identity, search keywords, tabs, the
 * month-grouped media list and friend info. Event covers search input, tab clicks, refresh, load
 * more and item clicks, while Effect has no subclasses.
 */
package com.im.yxt.ui.screen.message.record.imgvideo

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.MediaMonthPage
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.ui.screen.message.collect.CollectContract

/**
 * desc   :筛选聊天记录-图片与视频
 */
class RecordImgVideoContract {
    /**
     * Every field has a default, so State() builds an empty starting state, with friendInfo made
     * from two "0" strings. layoutStatus and searchKeyWords are var, so they can change without
     * copy().
     */
    data class State(
        var layoutStatus:LayoutStatus = LayoutStatus.EMPTY,
        val isRefreshing: Boolean = false,
        val isLoadMore:Boolean = false,
        val isShowGuide: Boolean =true,
        val chatType:Int = 0,
        val peerId:Long = 0L,
        val chatName:String = "",
        //搜索关键词
        var searchKeyWords: String ="",

        val tabs: List<CollectContract.TabItem> = emptyList(),

        //适配器列表
        val currentList: List<MediaMonthPage> = emptyList(),

        val friendInfo: FriendBean =
            FriendBean("0", "0"),

    ) : ViewState

    sealed class Event : ViewEvent {
        data class InputSearchKeyWordsEvent(val keyWords: String) : Event()
        data class TabClickEvent(val tab: CollectContract.TabItem) : Event()
        data object RefreshEvent : Event()
        data object LoadMoreEvent : Event()
        //条目点击事件
        data class ItemCLick(val msg: MessageBean) : Event()
    }

    /**
     * Effect declares no subclasses, so this contract defines no side effects to send.
     */
    sealed class Effect : ViewSideEffect {}
}
