/*
 * Returns a copy of the state with the group recall dialog hidden and groupRecallMsgList replaced
 * by an empty list.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

internal object HideGroupRecallDialogAndClearList : (MessageContract.State) -> MessageContract.State {
    override fun invoke(state: MessageContract.State): MessageContract.State {
        val updatedMessages = emptyList<MessageBean>()
        return state.copy(groupRecallMsgList = updatedMessages, isShowDialogGroupRecall = false)
    }
}
