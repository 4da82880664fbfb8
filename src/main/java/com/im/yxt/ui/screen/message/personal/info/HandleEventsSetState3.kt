package com.im.yxt.ui.screen.message.personal.info

/**
 * Sets isShowFriendAddDialog; HandleEventsSetState5 and HandleEventsSetState8 clear it again.
 */
internal object HandleEventsSetState3 : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowFriendAddDialog = true)
    }
}
