/*
 * Turns a created topic into local state: it builds the topic, merges it into the list, caches it,
 * then applies the list reducer and rechecks publishing.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.entity.TopicBean
import timber.log.Timber

/**
 * Creating a topic succeeded: update local list, select the new topic, and cache it.
 */
internal suspend fun PublishViewModel.createTopicSuccess(
    customContent: String,
    selectedTopics: List<TopicBean>,
    id: Long
) {
    Timber.d("创建话题成功：$customContent, ID: $id")
    val createdTopic = TopicBean(id, customContent, 1, System.currentTimeMillis(), true)
    val currentTopicList = viewState.value.topicList
    val selectedIds = selectedTopics.map { it.id }.toSet()
    // The new topic goes first with its final flag true; existing topics get it true only if their
    // id is in selectedTopics.
    val updatedTopicList = listOf(createdTopic) + currentTopicList.map {
        TopicBean(it.id, it.content, it.enabled, it.createTime, selectedIds.contains(it.id))
    }

    // The cache gets the current topics as they were, without the rebuilt selection flags.
    val topicsToCache = listOf(createdTopic) + currentTopicList
    localDataSource.saveContractTopics(topicsToCache)

    setState(CreateTopicListState(updatedTopicList))

    setPublishBtnState()
}
