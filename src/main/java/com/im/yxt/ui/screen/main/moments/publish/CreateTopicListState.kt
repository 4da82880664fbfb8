/*
 * Reducer applied after a topic is created: one copy swaps in the given topic list, closes the
 * topic selection dialog and clears isCreatingTopic.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.entity.TopicBean

/**
 * Update State: Replace topic list and clear the create-topic flags.
 */
internal class CreateTopicListState(
    private val updatedTopicList: List<TopicBean>
) : (PublishContract.State) -> PublishContract.State {
    override fun invoke(state: PublishContract.State): PublishContract.State {
        return state.copy(
            showTopicSelectionDialog = false,
            topicList = updatedTopicList,
            isCreatingTopic = false
        )
    }
}
