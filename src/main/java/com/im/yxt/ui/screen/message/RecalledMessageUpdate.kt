/*
 * Reducer that puts the recalled message in place of the list entry with the same messageId. It
 * always builds a new snapshot list. Entries with other ids are kept as they are, and if no id
 * matches, the content is unchanged.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.runtime.toMutableStateList
import com.im.yxt.common.network.entity.MessageBean

// 2. 更新UI
internal class RecalledMessageUpdate(private val recalledMsg: MessageBean) :
    (MessageContract.State) -> MessageContract.State {
        override fun invoke(state: MessageContract.State): MessageContract.State {
            val newList = state.messageList.map {
                if (it.messageId == recalledMsg.messageId) recalledMsg else it
            }
            return state.copy(messageList = newList.toMutableStateList())
        }
    }
