/*
 * Reducer that ends a chat fetch by clearing loading; other fields carry over.
 */
package com.im.yxt.ui.screen.main.chat

internal object FetchChatsDone : (ChatsContract.State) -> ChatsContract.State {
    override fun invoke(oldState: ChatsContract.State): ChatsContract.State {
        return oldState.copy(loading = false)
    }
}
