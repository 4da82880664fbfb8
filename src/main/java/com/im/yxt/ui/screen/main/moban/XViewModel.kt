/*
 * Keeps a peer id for the screen's view model, set once through initData; the dismiss event it
 * handles produces no state change or effect.
 */
package com.im.yxt.ui.screen.main.moban

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.repo.auth.IAuthRepository

class XViewModel(
    private val authRepo: IAuthRepository,
) : BaseViewModel<XContract.Event, XContract.State, XContract.Effect>() {

    /**
     * Once set, later initData calls return early, so the first peer id passed stays for this view
     * model's lifetime.
     */
    var isInint = false

    /**
     * Held privately and never copied into State, so targetId stays at its default 0.
     */
    private var peerId: Long = 0L

    fun initData(_peerId: Long) {
        if (isInint) return
        isInint = true
        peerId = _peerId
    }

    override fun setInitialState(): XContract.State {
        return XContract.State(

        )
    }

    override fun handleEvents(event: XContract.Event) {
        when (event) {
            XContract.Event.OnDismissFriendAddDialog -> {

            }

            else -> {}
        }
    }
}
