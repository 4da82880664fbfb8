/*
 * Opens the topic selection dialog; all other state fields are copied unchanged.
 */
package com.im.yxt.ui.screen.main.moments.publish

private object ShowTopicSelectionDialog : Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(showTopicSelectionDialog = true)
    }
}
