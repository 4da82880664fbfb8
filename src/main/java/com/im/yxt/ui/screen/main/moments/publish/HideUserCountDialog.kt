package com.im.yxt.ui.screen.main.moments.publish

/**
 * Closes the head-count dialog; no effect if it is already closed.
 */
private object HideUserCountDialog : Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(showUserCountDialog = false)
    }
}
