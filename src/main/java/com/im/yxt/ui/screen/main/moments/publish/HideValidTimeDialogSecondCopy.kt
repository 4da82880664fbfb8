package com.im.yxt.ui.screen.main.moments.publish

/**
 * Hides the valid-time dialog; no effect if it is already hidden.
 */
private object HideValidTimeDialogSecondCopy : Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(showValidTimeDialog = false)
    }
}
