/*
 * Merges a newly loaded batch into the view model's message list in place rather than through a
 * state copy. It then optionally requests a scroll to one message and to the bottom.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean
import timber.log.Timber

internal class MessageListUpdater(
    private val model: MessageViewModel,
    private val newItems: List<MessageBean>,
    private val msgId: Long,
    private val scrollToBottomAfter: Boolean
) {
    fun invoke() {
        val totalTime = System.currentTimeMillis()
        // This is the state's own mutable list, so addAll and smartUpdateList change the shown
        // state directly.
        val currentList = model.viewState.value.messageList
        if (currentList.isEmpty()) {
            // 如果列表为空，直接填充并重绘整个列表
            currentList.addAll(newItems)
        } else {
            // 智能增量更新
            model.smartUpdateList(currentList, newItems)
        }

        val uiTotalTime = System.currentTimeMillis() - totalTime
        Timber.d("⏱️ [性能] setMessageList UI更新耗时: ${uiTotalTime}ms (主线程)")

        // 处理滚动逻辑
        if (msgId > 0) {
            // The index is looked up in newItems, so a msgId missing from the batch posts no
            // scroll. A msgId of 0 or less skips the search.
            val targetIndex = newItems.indexOfFirst { it.messageId == msgId }
            if (targetIndex != -1) {
                model.setEffect(ScrollToItemEffect(targetIndex))
            }
        }

        // This runs after any item-scroll effect has been set, so a bottom scroll is requested
        // last.
        if (scrollToBottomAfter) {
            model.scrollToBottom()
        }
    }
}
