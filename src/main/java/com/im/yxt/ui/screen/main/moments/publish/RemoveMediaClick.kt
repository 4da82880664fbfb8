/*
 * A click callback bound to one media item: invoking it sends OnRemoveMedia with that item to the
 * event sink.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.entity.ContentBean

import kotlin.Unit

class RemoveMediaClick(
    private val event: (PublishContract.Event) -> Unit,
    private val item: ContentBean,
) : Function0<Unit> {
    override fun invoke() {
        event(PublishContract.Event.OnRemoveMedia(item))
    }
}
