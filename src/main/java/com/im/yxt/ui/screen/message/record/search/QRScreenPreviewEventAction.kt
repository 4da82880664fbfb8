/*
 * Event handler that ignores each record event and returns Unit.
 */
package com.im.yxt.ui.screen.message.record.search

@Suppress("unused")
internal object QRScreenPreviewEventAction : Function1<RecordContract.Event, Unit>  {
    override fun invoke(it: RecordContract.Event) = Unit
}
