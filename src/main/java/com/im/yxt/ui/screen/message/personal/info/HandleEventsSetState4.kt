package com.im.yxt.ui.screen.message.personal.info

/**
 * Clears the isLoading flag set by HandleEventsSetState1; harmless if already false.
 */
private object HandleEventsSetState4 : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isLoading = false)
    }
}
