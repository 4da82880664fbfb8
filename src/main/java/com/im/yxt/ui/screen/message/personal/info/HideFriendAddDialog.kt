package com.im.yxt.ui.screen.message.personal.info

/**
 * Clears isShowFriendAddDialog; applying it to a closed state changes nothing.
 */
internal object HideFriendAddDialog : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowFriendAddDialog = false)
    }
}
