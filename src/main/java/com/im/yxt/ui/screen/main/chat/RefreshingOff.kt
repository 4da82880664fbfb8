/*
 * Reducer that clears the refreshing flag, leaving loading and other fields untouched.
 */
package com.im.yxt.ui.screen.main.chat

internal object RefreshingOff : (ChatsContract.State) -> ChatsContract.State {
    override fun invoke(oldState: ChatsContract.State): ChatsContract.State {
        return oldState.copy(refreshing = false)
    }
}
