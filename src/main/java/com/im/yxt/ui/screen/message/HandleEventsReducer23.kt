package com.im.yxt.ui.screen.message

internal object HandleEventsReducer23 : (MessageContract.State) -> MessageContract.State {
    /**
     * Resets only showForwardReplyVideoDialog. Other dialog flags keep their values.
     */
    override fun invoke(state: MessageContract.State): MessageContract.State =
        state.copy(showForwardReplyVideoDialog = false)
}
