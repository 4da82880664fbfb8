/*
 * Defines the forwarding screen's MVI contract: State holds search text, chat lists and
 * multi-select flags, Event names each user action, and Effect carries one-shot results.
 */
package com.im.yxt.ui.screen.message.forward

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus

class ForwardContract {

    /**
     * Defaults describe an empty layout, no refresh or load in progress, single-select mode, no
     * dialog, and no messages, lists, keywords or selections.
     */
    data class State(
        var layoutStatus: LayoutStatus = LayoutStatus.EMPTY,
        val isRefreshing: Boolean = false,
        val isLoadMore: Boolean = false,
        val isMulMode: Boolean = false,
        val isShowBottomDialog: Boolean = false,
        var forwardMessages: List<MessageBean> = emptyList(),

        val currentList: List<ChatBean> = emptyList(),
        val filterList: List<ChatBean> = emptyList(),
        val selList: List<ChatBean> = emptyList(),
        var searchKeyWords: String = "",
        val selectedIds: Set<String> = emptySet(),
    ) : ViewState

    /**
     * The object subtypes carry no data, so every instance of one compares equal; only search
     * input and item clicks carry a payload.
     */
    sealed class Event : ViewEvent {
        data class InputSearchKeyWordsEvent(val keyWords: String) : Event()
        data object RefreshEvent : Event()
        data object LoadMoreEvent : Event()
        data class ItemClickEvent(val chatBean: ChatBean) : Event()
        data object MulClickEvent : Event()
        data object CancelMulClickEvent : Event()
        data object ConfirmClickEvent : Event()
        data object OnConfirmDialog : Event()
        data object OnDismissDialog : Event()
    }

    /**
     * One-shot effects: popping back, navigating to a route, showing a toast.
     */
    sealed class Effect : ViewSideEffect {
        data object PopBackEffect : Effect()
        /**
         * isWithAnim defaults to true, so navigation animates unless the caller passes false.
         */
        data class Navigate(val route: String, val isWithAnim: Boolean = true) : Effect()
        data class ShowToastEffect(val message: String?) : Effect()
    }
}
