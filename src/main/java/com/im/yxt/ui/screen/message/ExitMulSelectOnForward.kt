/*
 * Reducer that leaves multi-select mode and empties the selected ids, keeping every other field.
 */
package com.im.yxt.ui.screen.message

internal object ExitMulSelectOnForward : (MessageContract.State) -> MessageContract.State {
    override fun invoke(state: MessageContract.State): MessageContract.State =
        state.copy(isMulMode = false, selectedIds = emptySet())
}
