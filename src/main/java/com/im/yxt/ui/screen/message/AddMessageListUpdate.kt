/*
 * Returns a coroutine block that merges newly arrived messages into the current list through the
 * view model, logs how long that merge took, and optionally scrolls to the bottom.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * 添加新信息
 *
 * @property viewModel MessageViewModel
 * @property newItems List<MessageBean>
 */
internal class AddMessageListUpdate constructor(
    private val viewModel: MessageViewModel,
    private val newItems: List<MessageBean>,
    private val shouldScroll: Boolean,
    private val delay: Long,
) {
    operator fun invoke(): suspend CoroutineScope.() -> Unit = {
        val startTime = System.currentTimeMillis()
        
        val currentState = viewModel.viewState.value
        viewModel.smartUpdateList(currentState.messageList, newItems)
        val uiTime = System.currentTimeMillis() - startTime
        Timber.d("⏱️ [性能] addMessageList UI更新耗时: ${uiTime}ms (主线程)")

        if (shouldScroll) {
            // Scrolling is requested only after the merge call returns, and delay is passed
            // through unchanged.
            viewModel.scrollToBottom(delay)
        }
    }
}
