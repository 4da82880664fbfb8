/*
 * State reducer that puts back the oldList given at construction as the message list, while copy
 * keeps every other state field.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.im.yxt.common.network.entity.MessageBean

internal class DelMessagesReplace(
    private val oldList: SnapshotStateList<MessageBean>
) : (MessageContract.State) -> MessageContract.State {
    override fun invoke(it: MessageContract.State) =
        it.copy(messageList = oldList)
}
