/*
 * Reducer that replaces the message list with a new Compose snapshot list built from oldList,
 * leaving every other state field as it is.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.runtime.toMutableStateList
import com.im.yxt.common.network.entity.MessageBean

internal class GroupRecallFailedRestoreState(
    private val oldList: List<MessageBean>,
) : (MessageContract.State) -> MessageContract.State {
    override fun invoke(state: MessageContract.State): MessageContract.State =
        state.copy(messageList = oldList.toMutableStateList())
}
