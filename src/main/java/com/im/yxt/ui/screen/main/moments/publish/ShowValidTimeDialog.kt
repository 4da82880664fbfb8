package com.im.yxt.ui.screen.main.moments.publish

/**
 * Opens the valid-time dialog; all other state fields are copied unchanged.
 */
private object ShowValidTimeDialog : Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(showValidTimeDialog = true)
    }
}
