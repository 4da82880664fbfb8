/*
 * Maps a message to its messageId as a nullable Comparable selector key.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

internal object NewMessageIdSelector : Function1<MessageBean, Comparable<*>?> {
    override fun invoke(it: MessageBean): Comparable<*>? = it.messageId
}
