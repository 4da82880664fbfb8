/*
 * Defines the MVI contract for the password-change screen: State keeps the old, new and
 * confirmation passwords with an isEnable flag, Event lists each field edit plus the submit
 * request, and Effect is the side-effect base.
 */
package com.im.yxt.ui.screen.main.mine.modifypwd

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState

class ModifyPwdContract {

    data class State(
        val oldPwd: String = "",
        val pwd: String = "",
        val confirmPwd: String = "",
        val isEnable: Boolean = false
    ) : ViewState

    sealed class Event : ViewEvent {
        data class OnUpdateOldPwd(val oldPwd: String) : Event()
        data class OnUpdatePwd(val pwd: String) : Event()
        data class OnUpdateConfirmPwd(val pwdConfirm: String) : Event()
        /**
         * A data object, so it has a single instance with generated equality and toString, and
         * carries no password values of its own.
         */
        data object ModifyPwd : Event()
    }

    sealed class Effect : ViewSideEffect

}
