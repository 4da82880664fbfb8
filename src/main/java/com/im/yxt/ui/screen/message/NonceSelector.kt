/*
 * Maps a message to its nullable nonce, the key onUploadFailed matches messages by.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

internal object NonceSelector : Function1<MessageBean, Long?> {
    override fun invoke(it: MessageBean): Long? = it.nonce
}
