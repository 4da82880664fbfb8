package com.im.yxt.ui.screen.message.personal.info

/**
 * Sets isShowFriendDelDialog; HideFriendDelDialogOnDelete and HideFriendDelDialog clear it again.
 */
internal object ShowFriendDelDialog : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowFriendDelDialog = true)
    }
}
