/*
 * Keeps the web screen's title and URL in state. The URL is copied from the shared WebViewUtils
 * holder. The title comes from initData or from UpdateTitle events.
 */
package com.im.yxt.ui.screen.web

import android.text.TextUtils
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.ui.screen.web.WebViewContract.Effect
import com.im.yxt.ui.screen.web.WebViewContract.Event
import com.im.yxt.ui.screen.web.WebViewContract.State

class  WebViewModel(
    private val authRepo: IAuthRepository
) :
    BaseViewModel<Event, State, Effect>() {

    fun initData(_title: String) {
        // Positional copy sets title, then url. A null shared URL becomes empty, so
        // WebViewUtils.url should be assigned before this is called.
        setState { copy(_title, WebViewUtils.url ?: "") }
    }

    override fun setInitialState(): State {
        return State(
            url = WebViewUtils.url?:""
        )
    }

    override fun handleEvents(event: Event):Unit = when(event){
        is Event.UpdateTitle -> setState { copy(title = event.title) }
    }

    /***
     * JS 接口拦截
     */
    fun jsIntercept(url:String):Boolean{
        TextUtils.isEmpty(url)

        // Returns false for every URL.
        return false
    }

}
