package com.im.yxt.ui.screen.main.moments.publish

/**
 * Shows the valid-time dialog; every other state field is kept as is.
 */
private object ShowValidTimeDialogCopy : Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(showValidTimeDialog = true)
    }
}
