/*
 * Defines the start screen's MVI contract. State flags control an advert (image or video URL), a
 * countdown with its tip text, and a privacy dialog. Events report the protocol links, the privacy
 * choice and the skip action. Effects either push a router string or exit the app.
 */
package com.im.yxt.ui.screen.start

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState

class StartContract {
    /**
     * Defaults show nothing: all flags are false and all text is empty until the ViewModel fills
     * them.
     */
    data class State(
        val showAdvert: Boolean = false,
        val advertImgUrl: String = "",
        val advertVideoUrl: String = "",
        val showCountDown: Boolean = false,
        val countDownTips: String = "",
        val showPrivacyDialog: Boolean = false,
        val appName: String = ""
    ) : ViewState

    sealed class Event : ViewEvent {
        data object GotoUserProtocol : Event()
        data object GotoPrivacyProtocol : Event()
        data object AgreePrivacyPolicy : Event()
        data object DisagreePrivacyPolicy : Event()

        /**
         * 跳过广告并去到home
         */
        data object SkipToHome : Event()
    }

    sealed class Effect : ViewSideEffect {
        sealed class Navigation : Effect() {

            /**
             * router is a var, so it can change after the effect is made; data-class equality and
             * hashCode use its current value.
             */
            data class Push(var router: String) : Navigation()
        }

        data object ExitApp : Effect()
    }
}
