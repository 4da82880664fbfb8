package com.im.yxt.ui.screen.message

internal object HideGroupRecallDialog : (MessageContract.State) -> MessageContract.State {
    /**
     * Leaves multi-select mode but keeps groupRecallMsgList as they were.
     */
    override fun invoke(state: MessageContract.State): MessageContract.State =
        state.copy(isShowDialogGroupRecall = false)
}
