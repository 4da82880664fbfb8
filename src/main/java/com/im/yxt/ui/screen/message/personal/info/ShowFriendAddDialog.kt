package com.im.yxt.ui.screen.message.personal.info

/**
 * Sets isShowFriendAddDialog; HideFriendAddDialogOnAdd and HideFriendAddDialog clear it again.
 */
internal object ShowFriendAddDialog : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowFriendAddDialog = true)
    }
}
