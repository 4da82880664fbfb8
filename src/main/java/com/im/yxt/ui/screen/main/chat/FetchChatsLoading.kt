/*
 * Reducer that starts a chat fetch by setting loading; other fields carry over.
 */
package com.im.yxt.ui.screen.main.chat

internal object FetchChatsLoading : (ChatsContract.State) -> ChatsContract.State {

    override fun invoke(oldState: ChatsContract.State): ChatsContract.State {
        return oldState.copy(loading = true)
    }
}
