package com.im.yxt.ui.screen.message.personal.info

/**
 * Clears isShowFriendDelDialog; gives the same result as HideFriendDelDialog.
 */
internal object HideFriendDelDialogOnDelete : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowFriendDelDialog = false)
    }
}
