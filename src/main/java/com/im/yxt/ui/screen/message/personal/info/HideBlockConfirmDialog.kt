package com.im.yxt.ui.screen.message.personal.info

/**
 * Closes the block confirm dialog; applying it to an already closed state changes nothing.
 */
internal object HideBlockConfirmDialog : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowBlockConfirmDialog = false)
    }
}
