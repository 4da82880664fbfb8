/*
 * Defines the screen's MVI contract: a state holding the app name and version, the user events the
 * view model reacts to, and an effect hierarchy.
 */
package com.im.yxt.ui.screen.main.mine.relation

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState

class RelationContract {
    data class State(
        val appName: String = "",
        val version: String = "",
    ) : ViewState

    sealed class Event : ViewEvent {
        data object GotoUserAgreement : Event()
        data object GotoPrivacyPolicy : Event()
        data object GotoCollectEvent : Event()
        data object UpdateCheck : Event()
        /**
         * Carries the text that is copied to the clipboard.
         */
        data class CopyLink(val link: String) : Event()
    }

    sealed class Effect : ViewSideEffect {
        sealed class Navigation : Effect()
    }
}
