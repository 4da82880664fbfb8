/*
 * Maps a row index to that row's messageType and passes it to a lazy list as the content type.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.im.yxt.common.network.entity.MessageBean

internal class MessageItemContentType(private val messages: SnapshotStateList<MessageBean>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // 按消息类型分组，LazyColumn 内部会为相同 type 的 item 复用 layout
        return messages.getOrNull(index)?.messageType ?: 0 // 索引处没有消息时返回 0
    }
}
