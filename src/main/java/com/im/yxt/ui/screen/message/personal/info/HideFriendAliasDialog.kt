package com.im.yxt.ui.screen.message.personal.info

/**
 * Clears isShowFriendAliasDialog; gives the same result as HideFriendAliasDialogOnUpdate.
 */
internal object HideFriendAliasDialog : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowFriendAliasDialog = false)
    }
}
