/*
 * Holds one parsed record with sender, recipient ids, content and timestamps. Every field but id
 * is nullable, so callers must check before use.
 */
package com.im.yxt.common.network.entity

data class SystemData(
        val id: Long = 0L,
        val sendId: Long? = 0L,
        val sendNickName: String? = null,
        val recvIds: List<Long>? = null,
        val content: String? = null,
        val type: Int? = null,
        val status: Int? = null,
        val sendTime: Long? = null,
        val nonce: Long? = null,
        val messageId: String? = null,
        val createTime: Long? = null
)
