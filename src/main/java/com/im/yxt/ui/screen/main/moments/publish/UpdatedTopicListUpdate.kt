/*
 * Replaces topicList and closes the topic selection dialog in a single copy; all other fields are
 * kept as they are.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.entity.TopicBean

private class UpdatedTopicListUpdate(private val updatedTopicList: List<TopicBean>) :
    Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(showTopicSelectionDialog = false, topicList = updatedTopicList)
    }
}
