/*
 * MVI contract for the report screen. State holds dialog visibility, the chosen item and the list
 * shown. Events cover tapping an item and dismissing or confirming the dialog. Effect has no
 * subtypes, so this screen emits no side effects.
 */
package com.im.yxt.ui.screen.message.report

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.ReportItemBean

class ReportContract {
    //------------------------------------------------- 视图状态 ----------
    data class State(
        val isShowDialog: Boolean = false,
        val requestItem: ReportItemBean? = null,
        val currentList: List<ReportItemBean> = emptyList()
    ): ViewState

    //------------------------------------------------- 视图事件 ----------
    sealed class Event: ViewEvent{
        /**
         * Carries the tapped ReportItemBean to whatever handles the event.
         */
        data class ItemClick(val item: ReportItemBean): Event()

        /**
         * Data objects without payload, so each is a single shared instance.
         */
        data object OnDismissDialog: Event()
        data object OnConfirm: Event()
    }

    //------------------------------------------------- 视图副作用 --------
    sealed class Effect: ViewSideEffect {

    }
}
