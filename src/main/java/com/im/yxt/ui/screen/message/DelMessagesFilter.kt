/*
 * State reducer that drops each message whose messageId is in removeIds. It returns a state copy
 * whose message list is a new snapshot list of the remaining messages in their order.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.runtime.toMutableStateList

internal class DelMessagesFilter(private val removeIds: Set<Long>) : (MessageContract.State) -> MessageContract.State {
    override fun invoke(it: MessageContract.State): MessageContract.State {
         val newList = it.messageList.filter { msg -> msg.messageId !in removeIds }
        return it.copy(messageList = newList.toMutableStateList())
    }
}
