/*
 * Suspends for delayMillis in the calling coroutine, then posts a bottom-scroll effect carrying
 * lockTime. If the coroutine is cancelled during the delay, no effect is posted.
 */
package com.im.yxt.ui.screen.message

import kotlinx.coroutines.delay

// 滚动到底部效果
internal class ScrollToBottomDelay(
    private val delayMillis: Long,
    private val model: MessageViewModel,
    private val lockTime: Long,
) {
    suspend operator fun invoke() {
        delay(delayMillis)
        model.setEffect(ScrollToBottomEffect(lockTime))
    }
}
