package com.im.yxt.ui.screen.message.personal.info

/**
 * Closes the block confirm dialog; gives the same result as HideBlockConfirmDialog.
 */
internal object HideBlockConfirmDialogOnConfirm : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isShowBlockConfirmDialog = false)
    }
}
