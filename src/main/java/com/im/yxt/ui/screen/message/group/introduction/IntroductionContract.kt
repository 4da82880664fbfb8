/*
 * Holds the state, events and side effects for the group introduction screen: State carries the
 * group data, a display name and whether the current user manages the group, while Event holds the
 * two edit requests.
 */
package com.im.yxt.ui.screen.message.group.introduction

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.GroupBean

class IntroductionContract {

    /**
     * Every field has a default, so State() with no arguments can serve as the empty starting
     * state.
     */
    data class State(
        /**
         * 群资料
         */
        val groupInfo: GroupBean = GroupBean(),
        val displayName: String = "",

        /**
         * 当前用户是否为群主或管理员
         */
        val isCurrentManager: Boolean = false,
    ) : ViewState

    /**
     * Both events are data objects with no payload, so each is a single instance.
     */
    sealed class Event : ViewEvent {
        /**
         * 修改群名称
         */
        data object GotoUpdateGroupName : Event()

        /**
         * 修改群描述
         */
        data object GotoUpdateGroupDesc : Event()
    }

    sealed class Effect : ViewSideEffect {

    }
}
