/*
 * Declares the MVI contract for the identify screen: State holds the name and code text with their
 * enable flags, and each Event either updates one of those fields or requests confirmation.
 */
package com.im.yxt.ui.screen.identify

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState

class IdentifyContract {
    /**
     * Every field has a default, so the screen can start from State() with empty inputs and the
     * button disabled.
     */
    data class State(
        val name: String = "",
        val nameEnable: Boolean = true,
        val code: String = "",
        val codeEnable: Boolean = true,
        val isBtnEnable: Boolean = false,
    ) : ViewState

    sealed class Event : ViewEvent {
        data class OnUpdateName(val name: String) : Event()
        data class OnUpdateCode(val code: String) : Event()
        data object OnConfirm : Event()
    }

    sealed class Effect : ViewSideEffect {

    }
}
