/*
 * State update that replaces messageList with a new state list holding only messages whose
 * messageId is absent from delMessageIdList.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.im.yxt.common.network.entity.MessageBean

//找到消息，然后删除
class RemoveRecalledMessagesUpdate(
    private val messageList: SnapshotStateList<MessageBean>,
    private val delMessageIdList: List<Long>
) :
    (MessageContract.State) -> MessageContract.State {
    override fun invoke(st: MessageContract.State): MessageContract.State {

        // Filters the constructor's list, not st.messageList: for example, ids [2] over messages
        // 1, 2, 3 leaves 1 and 3.
        return st.copy(messageList = messageList.filter {
            !delMessageIdList.contains(it.messageId)
        }.toMutableStateList())
    }
}
