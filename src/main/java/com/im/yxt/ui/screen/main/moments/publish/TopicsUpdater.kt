/*
 * Persists the fetched topic list locally first, then publishes the same list into the view state.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.entity.TopicData

class TopicsUpdater(private val viewModel: PublishViewModel) {
    suspend operator fun invoke(data: TopicData) {
        viewModel.localDataSource.saveContractTopics(data.list)
        viewModel.setState { copy(topicList = data.list) }
    }
}
