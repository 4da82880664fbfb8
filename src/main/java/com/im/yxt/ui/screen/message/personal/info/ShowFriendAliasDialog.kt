package com.im.yxt.ui.screen.message.personal.info

/**
 * Sets isShowFriendAliasDialog; copy keeps every other state field unchanged.
 */
internal object ShowFriendAliasDialog : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowFriendAliasDialog = true)
    }
}
