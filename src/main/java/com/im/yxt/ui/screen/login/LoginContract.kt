/*
 * Declares the login screen's MVI contract: the events the screen can raise, a state holding the
 * app name, a loading flag and editable account, password and consent fields, and a navigation
 * effect that carries a route string.
 */
package com.im.yxt.ui.screen.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState

class LoginContract {
    sealed class Event : ViewEvent {
        data object GoToLogin : Event( )
        data object GotoForget : Event( )
        data object GotoRegister : Event( )
        data object GotoUserProtocol : Event( )
        data object GotoPrivateProtocol : Event( )
        data object SkipToHome : Event( )
    }

    /**
     * Text and consent live in Compose MutableState, so typing or ticking updates the UI without
     * copying State; they start empty and unchecked.
     */
    data class State(
        val appName: String = "",
        val isLoading: Boolean = false,

        val accountNumber: MutableState<String> = mutableStateOf (""),
        val pwd: MutableState <String> =mutableStateOf(""),
        val isAllowProtocol: MutableState<Boolean> = mutableStateOf(false),
    ) : ViewState


    sealed class Effect : ViewSideEffect {
        sealed class Navigation : Effect( ) {
            /**
             * The route is a var, so it can be reassigned after the effect is created.
             */
            data class Push(var router: String) : Navigation( )
        }
    }
}
