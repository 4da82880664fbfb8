package com.im.yxt.ui.screen.message.personal.info

/**
 * Clears the isShowFriendAliasDialog flag set by ShowFriendAliasDialog; harmless if already false.
 */
internal object HideFriendAliasDialogOnUpdate : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowFriendAliasDialog = false)
    }
}
