/*
 * Reducer that puts oldList back as the message list, copied into a new Compose snapshot list so
 * the screen can observe later changes to it.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.runtime.toMutableStateList
import com.im.yxt.common.network.entity.MessageBean

internal class GroupRecallRestoreState(
    private val oldList: List<MessageBean>,
) : (MessageContract.State) -> MessageContract.State {
    override fun invoke(state: MessageContract.State): MessageContract.State =
        state.copy(messageList = oldList.toMutableStateList())
}
