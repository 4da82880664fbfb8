package com.im.yxt.ui.screen.message.personal.info

/**
 * Opens the admin dialog; all other state fields are kept.
 */
private object HandleEventsSetState10 : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowAdminDialog = true)
    }
}
