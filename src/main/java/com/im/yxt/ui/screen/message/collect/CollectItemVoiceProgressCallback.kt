/*
 * Receives a message id and takes no action on it when invoked.
 */
package com.im.yxt.ui.screen.message.collect

private object CollectItemVoiceProgressCallback : (Long) -> Unit {
    override fun invoke(messageId : Long) {
    }

}
