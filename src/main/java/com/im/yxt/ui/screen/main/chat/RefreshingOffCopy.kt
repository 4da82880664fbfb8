/*
 * File-private reducer that clears refreshing, with the same effect as RefreshingOff.
 */
package com.im.yxt.ui.screen.main.chat

private object RefreshingOffCopy : (ChatsContract.State) -> ChatsContract.State {
    override fun invoke(oldState: ChatsContract.State): ChatsContract.State {
        return oldState.copy(refreshing = false)
    }
}
