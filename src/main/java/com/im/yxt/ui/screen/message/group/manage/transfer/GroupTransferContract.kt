/*
 * Holds the MVI contract for a group transfer screen: a State with member and manager lists, their
 * filtered versions, the search text and loading flags; the Events the screen sends; and a
 * side-effect type.
 */
package com.im.yxt.ui.screen.message.group.manage.transfer

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus

class GroupTransferContract {
    /**
     * Defaults give an empty, SUCESSS-status screen. Only layoutStatus and searchKeyWords are var;
     * other fields change through copy().
     */
    data class State(
        val targetId: Long = 0L,
        val isShowLoading: Boolean = false,
        val isShowGroupTransfeLoading: Boolean = false,
        val clickGroupTransfer: GroupMemberBean = GroupMemberBean(),
        var layoutStatus: LayoutStatus = LayoutStatus.SUCESSS,
        val groupMembers: List<GroupMemberBean> = emptyList(),
        val groupManagers: List<GroupMemberBean> = emptyList(),
        val groupManagersFilterList: List<GroupMemberBean> = emptyList(),
        val groupMembersFilterList: List<GroupMemberBean> = emptyList(),
        var searchKeyWords:String = ""
    ) : ViewState

    /**
     * The dismiss event carries nothing, so it is a data object; the other events carry keywords
     * or a GroupMemberBean.
     */
    sealed class Event : ViewEvent {
        data class InputSearchKeyWordsEvent(val keyWords: String) : Event()
        data object OnDismissGroupTransfeEvent : Event()
        data class OnConfirmGroupTransfeEvent(val data: GroupMemberBean) : Event()
        data class ItemClickEvent(val data: GroupMemberBean) : Event()
    }

    sealed class Effect : ViewSideEffect {
    }
}
