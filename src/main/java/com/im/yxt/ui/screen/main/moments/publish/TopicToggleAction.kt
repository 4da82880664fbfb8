/*
 * Adds or removes one topic's id in a shared Compose state set, then writes the result back as a
 * new set.
 */
package com.im.yxt.ui.screen.main.moments.publish

import androidx.compose.runtime.MutableState
import com.hjq.toast.Toaster
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.entity.TopicBean

// Toggles the topic's selection; at most three topics can be selected at once.
private class TopicToggleAction(
    private val selectedTopicIds: MutableState<Set<Long>>,
    private val topic: TopicBean
) : () -> Unit {
    override fun invoke() {
        // Edits happen on a fresh copy, and the state is reassigned even when the limit blocks an
        // addition.
        val current = selectedTopicIds.value.toMutableSet()
        if (current.contains(topic.id)) {
            current.remove(topic.id)
        } else if (current.size < 3) {
            current.add(topic.id.orZero())
        } else {
            Toaster.show("最多只能选择3个话题类型")
        }
        selectedTopicIds.value = current
    }
}
