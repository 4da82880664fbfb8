/*
 * Defines the events, state and empty effect set for the single-field text input screen; the view
 * model fills this state from a type code and replaces input on each UpdateInput event.
 */
package com.im.yxt.ui.screen.input

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState

class InputContract {

    sealed class Event : ViewEvent {
        data class UpdateInput(val input: String) : Event()
        data object OnConfirmClick : Event()

    }

    /**
     * Type is kept as an Int code, not the enum, so a code with no matching InputType leaves
     * title, rightText and content empty.
     */
    data class State(
        /**
         * 输入类型，取值见 InputUtils.InputType
         */
        val type: Int = 0,
        /**
         * 显示标题
         */
        val title: String = "",
        /**
         * 右侧操作文字
         */
        val rightText: String = "",
        /**
         * 输入框默认提示
         */
        val content: String = "",
        /**
         * 输入框内容
         */
        val input: String = "",
    ) : ViewState

    sealed class Effect : ViewSideEffect {
    }

}
