/*
 * Reducer that sets the refreshing flag, independent of the loading flag.
 */
package com.im.yxt.ui.screen.main.chat

internal object RefreshingOn : (ChatsContract.State) -> ChatsContract.State {
    override fun invoke(oldState: ChatsContract.State): ChatsContract.State {
        return oldState.copy(refreshing = true)
    }
}
