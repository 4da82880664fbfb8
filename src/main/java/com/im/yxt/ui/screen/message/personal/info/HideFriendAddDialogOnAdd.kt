package com.im.yxt.ui.screen.message.personal.info

/**
 * Clears isShowFriendAddDialog; gives the same result as HideFriendAddDialog.
 */
internal object HideFriendAddDialogOnAdd : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowFriendAddDialog = false)
    }
}
