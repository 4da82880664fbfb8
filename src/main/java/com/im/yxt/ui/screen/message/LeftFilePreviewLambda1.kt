package com.im.yxt.ui.screen.message

/**
 * Drops every event it receives, so nothing is dispatched.
 */
private object LeftFilePreviewLambda1 : (MessageContract.Event) -> Unit {
    override fun invoke(event: MessageContract.Event) {
    }
}
