/*
 * Turns a no-argument click into CancelMulClickEvent on the supplied event sink.
 */
package com.im.yxt.ui.screen.message

class MessageScreenCancelMulClickAction(
    private val event: (MessageContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        event(MessageContract.Event.CancelMulClickEvent)
    }
}
