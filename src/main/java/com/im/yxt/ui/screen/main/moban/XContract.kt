/*
 * Defines the MVI contract for this screen: one event that dismisses the add-friend dialog, a
 * state carrying only targetId (default 0), and no effects.
 */
package com.im.yxt.ui.screen.main.moban

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState

class XContract {
    sealed class Event: ViewEvent {
        //取消添加好友弹框
        data object OnDismissFriendAddDialog : Event()

    }

    data class State(
        val targetId: Long =0
    ):ViewState

    sealed class Effect:ViewSideEffect{
    }
}
