package com.im.yxt.ui.screen.message.personal.info

/**
 * Closes the admin dialog; gives the same result as HandleEventsSetState12.
 */
private object HandleEventsSetState11 : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowAdminDialog = false)
    }
}
