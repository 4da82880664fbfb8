package com.im.yxt.ui.screen.main.moments.publish

/**
 * Opens the privacy drop-down panel; all other state fields are copied unchanged.
 */
private object StateUpdate7 : Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(showPrivacyDropDownPanel = true)
    }
}
