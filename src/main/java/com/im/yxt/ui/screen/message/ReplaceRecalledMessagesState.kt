/*
 * Reducer that swaps recalled messages into the message list by ID, keeping the list's order and
 * leaving other messages untouched.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.runtime.toMutableStateList
import com.im.yxt.common.network.entity.MessageBean

// 更新UI状态：替换已撤回的消息
internal class ReplaceRecalledMessagesState(
    private val recalledIds: Map<Long, MessageBean>
) : (MessageContract.State) -> MessageContract.State {
    override fun invoke(state: MessageContract.State): MessageContract.State {
        val list = mutableListOf<MessageBean>()
        for (bean in state.messageList) {
            // A message with no entry in the map stays as it is, and map entries with no matching
            // message are ignored; for IDs [1,2,3] and map {2: r}, the result is [1, r, 3].
            val recalledMsg = recalledIds[bean.messageId]
            list.add(recalledMsg ?: bean)
        }
        // A new snapshot state list replaces the old one, so Compose sees the change.
        return state.copy(messageList = list.toMutableStateList())
    }
}
