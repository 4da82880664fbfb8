/*
 * Message event handler whose invocation ignores the event and has no effect.
 */
package com.im.yxt.ui.screen.message

private object LeftImagePreviewEventHandler : (MessageContract.Event) -> Unit {
    override fun invoke(event: MessageContract.Event) {
    }
}
