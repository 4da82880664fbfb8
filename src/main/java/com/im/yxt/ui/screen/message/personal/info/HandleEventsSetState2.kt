package com.im.yxt.ui.screen.message.personal.info

/**
 * Sets isShowFriendDelDialog; HandleEventsSetState6 and HandleEventsSetState9 clear it again.
 */
internal object HandleEventsSetState2 : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowFriendDelDialog = true)
    }
}
