/*
 * Declares the MVI contract for forwarding a contract item with added text: user events go in,
 * State holds what is drawn, and Effects carry one-off actions.
 */
package com.im.yxt.ui.screen.main.moments.forwar

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.ContractBean

class ContractForwardContract {

    /**
     * Defaults describe a fresh form: empty content, not submitting, unedited, submit allowed.
     */
    data class State(
        var forwardContractItem: ContractBean = ContractBean(),
        val content: String = "",
        val isSubmitting: Boolean = false,
        val hasEdited: Boolean = false,
        val canSubmit: Boolean = true
    ) : ViewState

    sealed class Event : ViewEvent {
        data class OnContentChange(val value: String) : Event()
        data object OnConfirmClick : Event()
    }

    /**
     * Effects are one-time outcomes like a toast or leaving the screen, not kept in State.
     */
    sealed class Effect : ViewSideEffect {
        data class ShowToast(val message: String) : Effect()
        data object PopBack : Effect()
        data object ForwardSuccess : Effect()
    }
}
