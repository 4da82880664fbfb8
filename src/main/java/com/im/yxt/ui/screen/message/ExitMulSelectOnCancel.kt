package com.im.yxt.ui.screen.message

internal object ExitMulSelectOnCancel : (MessageContract.State) -> MessageContract.State {
    /**
     * The same as ExitMulSelectOnForward: closes the AI dialog and clears selections.
     */
    override fun invoke(state: MessageContract.State): MessageContract.State =
        state.copy(isMulMode = false, selectedIds = emptySet())
}
