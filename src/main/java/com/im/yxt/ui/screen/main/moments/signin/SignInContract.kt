/*
 * Defines the sign-in screen's state, the events it accepts, the one-off effects it emits, and the
 * calendar day model drawn in its grid.
 */
package com.im.yxt.ui.screen.main.moments.signin

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.SignInConfig

/**
 * 签到页面契约
 */
class SignInContract {

    /**
     * State - 签到页面状态
     */
    data class State(
        val totalPoints: Int = 0,
        val todayTip: String = "",
        val continuousDay: Int = 0,
        val isTodaySigned: Boolean = false,
        val calendarDays: List<CalendarDay> = emptyList(),
        val signInConfigs: List<SignInConfig> = emptyList(),
        val isLoading: Boolean = false,
    ) : ViewState

    /**
     * Event - 签到页面事件
     */
    sealed class Event : ViewEvent {
        data object SignIn : Event()

        data object Refresh : Event()
    }

    /**
     * Effect - 签到页面副作用
     */
    sealed class Effect : ViewSideEffect {
        /**
         * Carries the text that handleScreenSkeletonEffect shows as a short toast.
         */
        data class ShowToast(val message: String) : Effect()

        /**
         * handleScreenSkeletonEffect takes no action on this effect.
         */
        data object SignInSuccess : Effect()
    }

    /**
     * One calendar grid cell, drawn by CalendarCell; its defaults describe an empty, unsigned,
     * non-current, non-placeholder day.
     */
    data class CalendarDay(
        val dayText: String = "",
        val isSigned: Boolean = false,
        val isCurrentDay: Boolean = false,
        val isPlaceholder: Boolean = false
    )
}
