/*
 * A click callback bound to one topic: invoking it sends OnCategoryClick, carrying that topic, to
 * the event sink.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.entity.TopicBean

import kotlin.Unit

class CategoryItemClick(
    private val event: (PublishContract.Event) -> Unit,
    private val item: TopicBean,
) : Function0<Unit> {
    override fun invoke() {
        event(PublishContract.Event.OnCategoryClick(item))
    }
}
