package com.im.yxt.ui.screen.message.personal.info

/**
 * Sets isLoading; copy keeps every other state field unchanged.
 */
private object HandleEventsSetState1 : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isLoading = true)
    }
}
