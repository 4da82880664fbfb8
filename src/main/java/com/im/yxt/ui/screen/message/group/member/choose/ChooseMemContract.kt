/*
 * Defines the state, UI events and one-off effects of the member-choosing screen, following an MVI
 * view contract.
 */
package com.im.yxt.ui.screen.message.group.member.choose

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus

class ChooseMemContract {
  /**
   * Screen snapshot where layoutStatus and searchKeyWords are var and can change in place without
   * a copy, and selectedIds holds each member id at most once.
   */
  data class State(
    var layoutStatus: LayoutStatus = LayoutStatus.EMPTY,
    val isRefreshing: Boolean = false,
    val isLoadMore: Boolean = false,
    val type: Int = 0,
    val isMulMode: Boolean = false,
    val title:String="",
    val currentList: List<GroupMemberBean> = emptyList(),
    val filterList: List<GroupMemberBean> = emptyList(),
    val selList: List<GroupMemberBean> = emptyList(),
    var searchKeyWords: String = "",
    val selectedIds: Set<Long> = emptySet(),
    val titleBarIsShadowHeight: Boolean = false,
  ) : ViewState

  /**
   * Events sent from the UI, where the object events carry no data and the class events carry the
   * typed text or the tapped member.
   */
  sealed class Event : ViewEvent {
    data object RefreshEvent : Event()
    data object LoadMoreEvent : Event()
    data object MulClickEvent : Event()
    data object ConfirmClickEvent : Event()
    data object CancelMulClickEvent : Event()
    data class InputSearchKeyWordsEvent(val keyWords:String): Event()
    data class ItemClickEvent(val groupMemberBean: GroupMemberBean) : Event()
    data class AtAllClick(val groupMemberBean: GroupMemberBean) : Event()
  }

  /**
   * Leaving the screen, or leaving with a selection posted on EventBus.
   */
  sealed class Effect : ViewSideEffect {
    data object PopBackEffect : Effect()
    /**
     * The payload is typed Any, so receivers must cast it to the type they expect.
     */
    data class SelectionEffect(val data: Any) : Effect()
  }
}
