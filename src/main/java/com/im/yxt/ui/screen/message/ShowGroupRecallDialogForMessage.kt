/*
 * Reducer that opens the group recall dialog for a single message, taken from a
 * GroupMsgRecallMessage event and wrapped as a one-item recall list.
 */
package com.im.yxt.ui.screen.message

import kotlin.collections.listOf

internal class ShowGroupRecallDialogForMessage(private val event: MessageContract.Event) : (MessageContract.State) -> MessageContract.State {
    override fun invoke(state: MessageContract.State): MessageContract.State {
        return state.copy(
            isShowDialogGroupRecall = true,
            groupRecallMsgList = listOf((event as MessageContract.Event.GroupMsgRecallMessage).msg)
        )
    }
}
