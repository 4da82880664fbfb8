/*
 * Declares the state, user events and side-effect type that a screen listing CollectBean items
 * exchanges through the MVI interfaces. Events carry tab, copy, voice, file, preview, paging,
 * refresh and search payloads, and each tab pairs a title with a CollectUtils.CollectType and a
 * selection flag.
 */
package com.im.yxt.ui.screen.message.collect

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.CollectBean
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus

class CollectContract {

    /**
     * layoutStatus and searchKeyWords are var, so they can change on an existing State rather than
     * only through copy(). A default State starts EMPTY with no tabs or items.
     */
    data class State(
        val type: Int = 0,
        var layoutStatus: LayoutStatus = LayoutStatus.EMPTY,
        val isRefreshing: Boolean = false,
        val isLoadMore: Boolean = false,
        val tabs: List<TabItem> = emptyList(),
        val currentList: List<CollectBean> = emptyList(),
        val filterList: List<CollectBean> = emptyList(),
        var searchKeyWords: String = ""
    ) : ViewState

    sealed class Event : ViewEvent {
        data class TabClickEvent(val tab: TabItem) : Event()
        data class CopyEvent(val content: String) : Event()
        data class PlayVoice(val image: ContentBean.Image) : Event()
        data class GotoFileScreen(val msgId:Long,val file: ContentBean.File) : Event()
        data class PreviewImageEvent(val image: ContentBean.Image) : Event()
        data class PreviewVideoEvent(val video: ContentBean.File) : Event()
        data object LoadMoreEvent : Event()
        data object RefreshEvent : Event()
        data class InputSearchKeyWordsEvent(val keyWords: String) : Event()
    }

    /**
     * No subclasses are declared, so no Effect value can exist yet.
     */
    sealed class Effect : ViewSideEffect {

    }

    data class TabItem(
        val title: String = "",
        val collectType: CollectUtils.CollectType = CollectUtils.CollectType.ALL,
        val sel: Boolean = false
    )
}
