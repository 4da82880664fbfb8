package com.im.yxt.ui.screen.main.moments.publish

/**
 * Sets contractTimeValue and closes the privacy panel in the same copy.
 */
private class TimeUpdate(private val time: Int) :
    Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(contractTimeValue = time, showPrivacyDropDownPanel = false)
    }
}
