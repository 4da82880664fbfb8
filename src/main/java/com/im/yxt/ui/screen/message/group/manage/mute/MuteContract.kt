/*
 * Defines a second screen's MVI contract: a State with a group, a member list and a loading flag,
 * and an Event for tapping a member.
 */
package com.im.yxt.ui.screen.message.group.manage.mute

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupMemberBean

class MuteContract {

    /**
     * All fields have defaults, so State() starts with an empty GroupBean, an empty member list
     * and loading off.
     */
    data class State(
        val groupInfo: GroupBean = GroupBean(),
        val currentList: List<GroupMemberBean> = emptyList(),
        val isShowLoading: Boolean = false
    ) : ViewState

    sealed class Event : ViewEvent {
        data class MemberClick(val item: GroupMemberBean) : Event()
    }

    sealed class Effect : ViewSideEffect
}
