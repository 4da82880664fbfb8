/*
 * Declares the MVI contract for a detail screen that shows one SystemBean: State holds that bean,
 * defaulting to a fresh SystemBean() until the ViewModel copies one in. Events go from the UI to
 * the ViewModel, and Effect is where one-off signals back to the UI belong.
 */
package com.im.yxt.ui.screen.message.sys.detail

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.SystemBean

class SysDetailContract {
    /**
     * State：不可变的数据对象，表示 UI 的完整状态，供 View 观察和渲染。
     */
    data class State(
        val systemBean: SystemBean = SystemBean()
    ) : ViewState

    /**
     * Event：封装用户在 UI 上的所有交互意图，由用户操作触发，并直接发送至 ViewModel。
     */
    sealed class Event : ViewEvent {
        /**
         * Carries the tapped SystemBean so the ViewModel can act on that exact item.
         */
        data class ItemClick(
            val item: SystemBean
        ) : Event()
    }

    /**
     * Effect：用于那些不适合响应式 State 表示的一次性事件，如 Navigation（路由跳转）、Toast（显示弹窗）、Dialog（显示对话框）等。
     */
    sealed class Effect : ViewSideEffect {


    }
}
