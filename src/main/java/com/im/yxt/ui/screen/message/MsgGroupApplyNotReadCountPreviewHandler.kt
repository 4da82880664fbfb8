/*
 * Accepts any message event and discards it, so calling it has no effect.
 */
package com.im.yxt.ui.screen.message

private object MsgGroupApplyNotReadCountPreviewHandler: (MessageContract.Event) -> Unit {
    override fun invoke(event: MessageContract.Event) {
    }
}
