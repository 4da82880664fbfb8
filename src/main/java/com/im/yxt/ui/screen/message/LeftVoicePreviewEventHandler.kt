/*
 * Accepts a message event and discards it; calling it changes nothing.
 */
package com.im.yxt.ui.screen.message

private object LeftVoicePreviewEventHandler : (MessageContract.Event) -> Unit {
    override fun invoke(event: MessageContract.Event) {
    }
}
