/*
 * Defines the MVI contract for searching a chat's message records: the events the screen sends, a
 * side-effect type, and the state it renders. Events cover keyword input, tab choice, item clicks,
 * jumps to image/video, file or link records, refresh and paging.
 */
package com.im.yxt.ui.screen.message.record.search

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.ui.screen.message.collect.CollectContract

class RecordContract {

    /**
     * The private constructor means only classes nested inside Event can extend it, so the event
     * set is closed within this contract.
     */
    abstract class Event private constructor() : ViewEvent {

        /**
         * 字符改变
         */
        data class InputSearchKeyWordsEvent(val keyWords: String) : Event()

        /**
         * 标签点击
         */
        data class TabClickEvent(val tab: CollectContract.TabItem) : Event()

        data class ItemCLick(val msg: MessageBean) : Event()

        // 跳转图片视频
        data object GotoRecordImgVideo : Event()

        // 跳转文件
        data object GotoRecordFile : Event()

        // 跳转链接
        data object GotoRecordLink : Event()

        data object RefreshEvent : Event()

        data object LoadMoreEvent : Event()
    }

    /**
     * Like Event, only nested classes could subclass Effect, and it declares none.
     */
    abstract class Effect private constructor() : ViewSideEffect

    /**
     * Defaults give an EMPTY layout, empty lists and a zero peer id. layoutStatus and
     * searchKeyWords are var, so assigning them changes the existing instance instead of producing
     * a new State through copy().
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
        val friendInfo: FriendBean = FriendBean("0","0")
    ) : ViewState
}
