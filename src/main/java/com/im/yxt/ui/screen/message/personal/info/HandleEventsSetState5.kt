package com.im.yxt.ui.screen.message.personal.info

/**
 * Clears isShowCleHisDialog; gives the same result as HandleEventsSetState8.
 */
private object HandleEventsSetState5 : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowCleHisDialog = false)
    }
}
