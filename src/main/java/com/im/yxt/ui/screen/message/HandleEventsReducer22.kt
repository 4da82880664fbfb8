package com.im.yxt.ui.screen.message

internal object HandleEventsReducer22 : (MessageContract.State) -> MessageContract.State {
    /**
     * The same as HandleEventsReducer21.
     */
    override fun invoke(state: MessageContract.State): MessageContract.State =
        state.copy(isShowDialogAgreeInvite = false)
}
