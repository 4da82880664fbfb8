/*
 * A no-argument click callback that sends OnAddMediaClick to the event sink it was given.
 */
package com.im.yxt.ui.screen.main.moments.publish

import kotlin.Unit

class AddMediaClick(
    private val event: (PublishContract.Event) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        event(PublishContract.Event.OnAddMediaClick)
    }
}
