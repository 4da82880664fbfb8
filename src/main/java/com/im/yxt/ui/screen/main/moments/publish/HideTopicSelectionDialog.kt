package com.im.yxt.ui.screen.main.moments.publish

/**
 * Closes the topics list; topicList and every other field are left untouched.
 */
private object HideTopicSelectionDialog : Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(showTopicSelectionDialog = false)
    }
}
