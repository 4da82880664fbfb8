package com.im.yxt.ui.screen.main.moments.publish

/**
 * Closes the valid-time dialog; no effect if it is already closed.
 */
private object HideValidTimeDialog : Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(showValidTimeDialog = false)
    }
}
