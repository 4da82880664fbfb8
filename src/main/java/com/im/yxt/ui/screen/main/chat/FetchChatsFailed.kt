/*
 * Handles a failed chat fetch: logs the app error, then applies a reducer that clears loading, as
 * a successful finish does.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.common.network.getAppError

import timber.log.Timber

internal object FetchChatsFailed : (ChatsContract.State) -> ChatsContract.State {
    override fun invoke(oldState: ChatsContract.State): ChatsContract.State {
        return oldState.copy(loading = false)
    }
}

internal suspend fun ChatsViewModel.onFetchChatsFailed(e: Throwable) {
    Timber.e("获取会话列表失败： ${e.getAppError()}")
    setState(FetchChatsFailed)
}
