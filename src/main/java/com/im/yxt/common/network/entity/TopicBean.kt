/*
 * Holds one topic entry. Every field is nullable, and selected defaults to false.
 */
package com.im.yxt.common.network.entity

data class TopicBean(
        val id: Long? = 0,
        val content: String? = null,
        val enabled: Int? = null,
        val createTime: Long? = null,
        val selected: Boolean? = false
)
