/*
 * Declares the screen's MVI contract: a State with mode and verification flags, two user Events
 * for going to verification and confirming a password, and an empty Effect type.
 */
package com.im.yxt.ui.screen.main.mine.teenager.teenagerpwd

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState

class TeenagerPwdContract {
    data class State(
        /**
         * 0 没有密码
         * 1 输入密码
         */
        val type: Int = 0,
        /**
         * 是否验证成功
         */
        val isPwdVerify: Boolean = false,
        /**
         * 是否验证中
         */
        val isChecking: Boolean = false,
        /**
         * 是否可点击
         */
        val isBtnEnable: Boolean = false,
    ) : ViewState
    sealed class Event: ViewEvent {
        data object GotoVerify : Event() // 下一步
        /**
         * Carries the entered password as a plain string.
         */
        data class OnConfirm(val pwd: String) : Event() // 确定
    }
    /**
     * Has no subclasses, so no side effect can be built from it yet.
     */
    sealed class Effect: ViewSideEffect {

    }
}
