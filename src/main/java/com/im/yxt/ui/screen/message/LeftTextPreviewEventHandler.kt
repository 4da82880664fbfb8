/*
 * Takes any message event and returns at once without acting on it.
 */
package com.im.yxt.ui.screen.message

private object LeftTextPreviewEventHandler : (MessageContract.Event) -> Unit {
    override fun invoke(event: MessageContract.Event) {
    }
}
