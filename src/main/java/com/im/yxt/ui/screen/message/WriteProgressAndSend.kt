/*
 * Records upload progress for a message and, once it reaches 100, rebuilds the message from the
 * uploaded content, sends it through TcpService and clears its progress entry.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.utils.application
import com.im.yxt.socket.TcpService
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun MessageViewModel.writeProgressAndSend(
    mid: Long,
    value: Int,
    msg: MessageBean, currentContent: Any?
) {
    Timber.d("VM writeProgress mid=$mid (class=${mid::class.simpleName}) progress=$value")
    // The progress write runs in its own coroutine and is not awaited.
    CoroutineScope(Dispatchers.Main).launch {
        putUploadProgress(mid, value)
    }
    // Below 100, only progress is recorded; at 100 or more the message is sent.
    if (value < 100) return

    // The content conversion runs on Default, off the main thread.
    val newContentBean = withContext(Dispatchers.Default) {
        newContentJson(currentContent)
    }
    val newMessageBean = updateMsgWithNewContentJson(msg, newContentBean)
    TcpService.sendMessages(application, newMessageBean)

    // Upload finished: drop its progress entry
    viewState.value.uploadProgress.remove(mid)
    // Cancels the current coroutine's job after sending, so the caller ends by cancellation
    // instead of returning normally.
    coroutineContext.cancel()
}
