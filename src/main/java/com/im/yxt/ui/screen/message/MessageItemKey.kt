package com.im.yxt.ui.screen.message

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.im.yxt.common.network.entity.MessageBean

/**
 * Keys must be unique across the list, so rows are keyed by nonce, the list's own merge key: a
 * message being sent carries a provisional messageId that can equal one that arrives meanwhile.
 */
internal class MessageItemKey(
    private val messages: SnapshotStateList<MessageBean>
) : (Int) -> Any {

    /**
     * 为聊天列表中的每条消息生成稳定的唯一键。
     *
     * 消息键生成规则：
     * 1. 使用 nonce
     * 2. 索引处没有消息时使用 "fallback_" 加索引
     *
     * @param index 消息在列表中的索引
     * @return 该索引对应消息的唯一键
     */
    override fun invoke(index: Int): Any {
        // getOrNull stops an index past the end from throwing when the list shrinks before its
        // keys are read.
        val message = messages.getOrNull(index)
        return if (message != null) {
            message.nonce
        } else {
            // 降级方案：索引处没有消息
            "fallback_$index"
        }
    }
}
