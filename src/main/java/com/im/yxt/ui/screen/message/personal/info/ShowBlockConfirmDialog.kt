package com.im.yxt.ui.screen.message.personal.info

/**
 * Opens the block confirm dialog; all other state fields are kept.
 */
internal object ShowBlockConfirmDialog : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowBlockConfirmDialog = true)
    }
}
