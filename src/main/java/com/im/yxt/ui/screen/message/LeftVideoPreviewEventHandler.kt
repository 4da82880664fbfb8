/*
 * Handler that receives a message event and leaves it entirely unprocessed.
 */
package com.im.yxt.ui.screen.message

private object LeftVideoPreviewEventHandler : (MessageContract.Event) -> Unit {
    override fun invoke(event: MessageContract.Event) {
    }
}
