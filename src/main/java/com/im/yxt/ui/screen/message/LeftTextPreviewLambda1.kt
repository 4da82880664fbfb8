package com.im.yxt.ui.screen.message

/**
 * Every event handed to it is discarded unhandled.
 */
private object LeftTextPreviewLambda1 : (MessageContract.Event) -> Unit {
    override fun invoke(event: MessageContract.Event) {
    }
}
