/*
 * An event sink that discards every publish event passed to it.
 */
package com.im.yxt.ui.screen.main.moments.publish

import kotlin.Unit

object ScreenPreviewEventHandler : (PublishContract.Event) -> Unit {
    override fun invoke(it: PublishContract.Event) {}
}
