/*
 * A topic-list handler that ignores any list it receives.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.entity.TopicBean

import kotlin.Unit

object ScreenPreview2TopicsHandler : (List<TopicBean>) -> Unit {
    override fun invoke(it: List<TopicBean>) {}
}
