package com.im.yxt.ui.screen.message.personal.info

/**
 * Clears isShowFriendDelDialog; applying it to a closed state changes nothing.
 */
internal object HideFriendDelDialog : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowFriendDelDialog = false)
    }
}
