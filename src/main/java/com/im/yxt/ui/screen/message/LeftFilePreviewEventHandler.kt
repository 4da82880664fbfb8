/*
 * Handler for message events that accepts every event and does nothing.
 */
package com.im.yxt.ui.screen.message

private object LeftFilePreviewEventHandler : (MessageContract.Event) -> Unit {
    override fun invoke(event: MessageContract.Event) {
    }
}
