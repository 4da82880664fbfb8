/*
 * Receives a message id and takes no action; calling it has no effect.
 */
package com.im.yxt.ui.screen.message.collect

private object CollectItemVoiceSeekCallback : (Long) -> Unit {
    override fun invoke(messageId: Long) {
    }

}
