package com.im.yxt.ui.screen.main.moments.publish

/**
 * Opens the head-count dialog; other fields are copied unchanged.
 */
private object ShowUserCountDialog : Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(showUserCountDialog = true)
    }
}
