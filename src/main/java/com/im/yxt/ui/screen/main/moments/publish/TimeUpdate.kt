package com.im.yxt.ui.screen.main.moments.publish

/**
 * Sets validDuration and closes the valid-time dialog in the same copy.
 */
private class TimeUpdate(private val time: Int) :
    Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(validDuration = time, showValidTimeDialog = false)
    }
}
