/*
 * Reducer that puts msg in place of any entry sharing its messageId. When nothing matches, no
 * message is added, yet a new snapshot list is still built.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.runtime.toMutableStateList
import com.im.yxt.common.network.entity.MessageBean

// 只替换已存在的消息
internal class ReplacedMessageUpdate(private val msg: MessageBean) :
    (MessageContract.State) -> MessageContract.State {
        override fun invoke(state: MessageContract.State): MessageContract.State {
            val newList = state.messageList.map { if (it.messageId == msg.messageId) msg else it }
            return state.copy(messageList = newList.toMutableStateList())
        }
    }
