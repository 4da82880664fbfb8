package com.im.yxt.ui.screen.message

internal object HandleEventsReducer20 : (MessageContract.State) -> MessageContract.State {
    /**
     * The same as HandleEventsReducer15: closes the AI dialog and clears selections.
     */
    override fun invoke(state: MessageContract.State): MessageContract.State =
        state.copy(isMulMode = false, selectedIds = emptySet())
}
