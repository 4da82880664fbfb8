/*
 * Groups the state, user events and navigation effects of a group member screen, where a search
 * keyword can narrow the member list.
 */
package com.im.yxt.ui.screen.message.group.member

import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupMemberBean

class GroupMemberContract {

    data class State(
        val groupInfo: GroupBean = GroupBean(),
        val groupMembers: List<GroupMemberBean> = listOf(),
        val filterList: List<GroupMemberBean> = listOf(),
        var searchKeyWords: String = ""
    ): ViewState

    sealed class Event: com.im.yxt.architecture.mvi.ViewEvent {
        data class InputSearchKeyWordsEvent(val keyWords: String) : Event()
        data class MemberClick(val item: GroupMemberBean) : Event()
    }

    sealed class Effect: ViewSideEffect {
        sealed class Navigation : Effect() {
            /**
             * Carries the target route as a string; it is a var, so it can be reassigned after
             * creation.
             */
            data class Push(var router: String) : Navigation()
        }
    }
}
