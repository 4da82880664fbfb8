/*
 * Carries one chat message as an immutable data value; only chatType, peerId and messageId lack
 * defaults, and the two body properties are derived in the constructor, so copy() derives them
 * again from the new exJson and atUserIds.
 */
package com.im.yxt.common.network.entity

data class MessageBean(
    val chatType: Int,
    val peerId: Long,
    val messageId: Long,
    val nonce: Long = 0,
    val seq: Long = 0L,
    val messageType: Int = 0,
    val senderId: Long = 0L,
    val senderName: String = "",
    val senderEncryptMd5: String = "",
    val receiverId: Long = 0L,
    val receiverName: String = "",
    val receiverEncryptMd5: String = "",
    val content: String = "",
    val timestamp: Long = 0L,
    val exJson: String = "",
    val expireTimestamp: Long = 0L,
    val senderType: Int = 0,
    val atUserIds: String = "",
    val status: Int = 0,
    val del: Int = 0,
    val senderAvatar: String = "",
    val permissionType: Int? = 4,
    val showTime: Boolean = false
) {
    // 构造时解析一次，不参与 equals/hashCode
    val joinGroupExJson: JoinGroupExJson = safeParseJoinGroupExJson(exJson, messageId)

    val atUserIdsForLong: List<Long> = if (atUserIds.isNotEmpty()) {
        // Trims each comma-separated piece and drops any that fail to parse, so "1, x,3" yields
        // [1, 3].
        atUserIds.split(",").mapNotNull { it.trim().toLongOrNull() }
    } else {
        emptyList()
    }
}
