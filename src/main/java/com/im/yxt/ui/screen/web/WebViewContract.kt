/*
 * Defines the web screen's MVI contract: an event that renames the title, a state holding title
 * and URL, and effects that ask the web view to go back, reload or run a script.
 */
package com.im.yxt.ui.screen.web

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState

class WebViewContract {
    sealed class Event: ViewEvent {

        data class UpdateTitle(val title:String):Event();
    }

    data class State(val title:String = "",val url:String = ""):ViewState

    sealed class Effect :ViewSideEffect{
        data object WebNaviGoBack: Effect()

        data object Reload:Effect()

        data class EvaluateJs(val js:String):Effect()
    }
}
