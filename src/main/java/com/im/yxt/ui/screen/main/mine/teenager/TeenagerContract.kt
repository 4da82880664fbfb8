/*
 * Defines the MVI contract for the teenager mode screen: two data-less events to switch the mode
 * on or off, the screen state, and an effect type with no subtypes. By default the state has the
 * mode off, a zero id and empty strings.
 */
package com.im.yxt.ui.screen.main.mine.teenager

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState

class TeenagerContract {
    // 定义页面的事件
    sealed class Event : ViewEvent {
        data object OnOpenMode : Event() // 开启青少年模式
        data object OnCloseMode : Event()// 关闭青少年模式

    }

    // 定义页面的状态
    data class State(
        val targetId: Long = 0,
        val appName: String = ""
        , val isTeenagerModeOpen: Boolean = false,// 用户是否开启青少年模式
        val time :String=""//时间
    ) : ViewState

    // 定义页面的副作用
    sealed class Effect : ViewSideEffect


}
