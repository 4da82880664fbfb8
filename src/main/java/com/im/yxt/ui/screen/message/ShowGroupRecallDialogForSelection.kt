/*
 * Reducer that moves from multi-select to the group recall dialog: it exits multi-select, clears
 * the selected ids and sets msgs as the messages to recall.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

internal class ShowGroupRecallDialogForSelection(
    private val msgs: List<MessageBean>
) : (MessageContract.State) -> MessageContract.State {
    override fun invoke(state: MessageContract.State): MessageContract.State {
        return state.copy(
            isMulMode = false,
            selectedIds = emptySet(),
            isShowDialogGroupRecall = true,
            groupRecallMsgList = msgs
        )
    }
}
