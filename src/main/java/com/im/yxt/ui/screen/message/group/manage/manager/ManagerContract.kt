/*
 * Defines one screen's MVI contract: a State holding a group, a loading flag and a user id, and an
 * Event for tapping a group member.
 */
package com.im.yxt.ui.screen.message.group.manage.manager

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupMemberBean

class ManagerContract {

    /**
     * All fields have defaults, so State() is valid before any group data loads, with myUserId
     * starting at 0L.
     */
    data class State(
        val groupInfo: GroupBean = GroupBean(),
        val isShowLoading: Boolean = false,
        val myUserId: Long = 0L
    ) : ViewState

    sealed class Event : ViewEvent {
        data class MemberClick(val item: GroupMemberBean) : Event()
    }

    sealed class Effect : ViewSideEffect
}
