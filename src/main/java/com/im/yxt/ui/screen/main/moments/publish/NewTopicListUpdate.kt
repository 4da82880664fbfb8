/*
 * Reducer replacing topicList wholesale with the new list; showTopicSelectionDialog and all other
 * fields stay unchanged.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.entity.TopicBean

private class NewTopicListUpdate(private val newTopicList: List<TopicBean>) :
    Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(topicList = newTopicList)
    }
}
