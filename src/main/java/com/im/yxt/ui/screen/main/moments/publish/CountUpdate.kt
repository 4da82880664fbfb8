package com.im.yxt.ui.screen.main.moments.publish

/**
 * Sets userCount and closes the head-count dialog in the same copy.
 */
private class CountUpdate(private val count: Int) :
    Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(userCount = count, showUserCountDialog = false)
    }
}
