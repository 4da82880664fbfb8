/*
 * Receives each upload emission, reads its progress and forwards it on the main thread to
 * writeProgressAndSend. Updates are throttled by a timestamp shared through a mutable reference,
 * but the finished upload is never held back.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.MessageBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class UploadProgressCollector(
    private val lastEmitAt: Ref.LongRef,
    private val minIntervalMs: Long,
    private val msg: MessageBean,
    private val model: MessageViewModel
) : FlowCollector<Any?> {

    /**
     * lastEmitAt starts at 0, so the first emission always passes the gap check.
     */
    override suspend fun emit(value: Any?) {
        // The same extraction is used as the dedupe key upstream, and any other value counts as 0.
        val progress = when (value) {
            is ContentBean.Image -> value.progress
            is ContentBean.File -> value.progress
            else -> 0
        }
        val now = System.currentTimeMillis()
        // An emission arriving within minIntervalMs of the last forwarded one is dropped, unless it
        // is the finished upload (100), which sends the message.
        if (now - lastEmitAt.element >= minIntervalMs || progress >= 100) {
            lastEmitAt.element = now
            val mid = msg.messageId
            // emit suspends until the view model call returns, so the next emission waits for it.
            withContext(Dispatchers.Main) {
                model.writeProgressAndSend(mid, progress, msg, value)
            }
        }
    }
}
