package com.im.yxt.ui.screen.message.personal.info

/**
 * Sets isShowCleHisDialog; HandleEventsSetState5 and HandleEventsSetState8 clear it again.
 */
private object HandleEventsSetState3 : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowCleHisDialog = true)
    }
}
