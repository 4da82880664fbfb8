/*
 * Defines the upgrade dialog's MVI contract: a view state with visibility flags, DismissDialog as
 * its only event, and an empty Navigation effect branch.
 */
package com.im.yxt.ui.dialog.update

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState

class UpgradeDialogContract {
    data class State(
        val showDialog:Boolean = true,
        val showUpgradeDialog: MutableState<Boolean> = mutableStateOf(false)
    ): ViewState

    sealed class Event : ViewEvent {
        data object DismissDialog : Event()
    }

    sealed class Effect : ViewSideEffect {
        sealed class Navigation : Effect()
    }
}
