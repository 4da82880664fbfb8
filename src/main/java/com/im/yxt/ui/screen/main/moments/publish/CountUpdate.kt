package com.im.yxt.ui.screen.main.moments.publish

/**
 * Sets contractCountValue and closes the manage-list panel in the same copy.
 */
private class CountUpdate(private val count: Int) :
    Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(contractCountValue = count, showManageListDropDownPanel = false)
    }
}
