/*
 * Reducer that replaces topicList wholesale with the given topics, leaving every other state field
 * as is.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.entity.TopicBean

private class ContractTopicsUpdate(private val topics: List<TopicBean>) :
    Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(topicList = topics)
    }
}
