/*
 * Renders one row of a message list by index: a divider, then a record item for that message with
 * the shared state and event callback.
 */
package com.im.yxt.ui.screen.message.record.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.ui.screen.message.group.EDivider

@Suppress("unused")
class ContentListInItemContent(
    private val messageBeans: List<MessageBean>,
    private val state: RecordContract.State,
    private val event: (RecordContract.Event) -> Unit,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int){
        // Throws if index is outside messageBeans.
        val it = messageBeans[index]
        EDivider()
        RecordItem(
            state = state,
            bean =  it,
            event = event
        )
    }
}
