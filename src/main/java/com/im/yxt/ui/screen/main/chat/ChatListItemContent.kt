/*
 * Renders one chat row for a lazy list index by passing the shared short-code map, the chat item
 * at that index and the click and long-press callbacks to ChatListItem.
 */
package com.im.yxt.ui.screen.main.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import com.im.yxt.common.network.entity.ChatBean

class ChatListItemContent(
    private val items: List<ChatBean>,
    private val shortCodeMap: Map<String, Int>,
    private val onItemClick: (ChatBean) -> Unit,
    private val onLongPress: (ChatBean, Offset) -> Unit,
) {
    /**
     * Has LazyItemScope as receiver, so it can only be called from a lazy list's item content.
     */
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        ChatListItem(
            shortCodeMap,
            items[index],
            onItemClick,
            onLongPress,
        )
    }
}
