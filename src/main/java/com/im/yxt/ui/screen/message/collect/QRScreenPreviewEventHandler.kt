package com.im.yxt.ui.screen.message.collect

/**
 * Receives a CollectContract event and takes no action on it.
 */
private object QRScreenPreviewEventHandler : (CollectContract.Event) -> Unit {
    override fun invoke(event: CollectContract.Event) {
    }
}
