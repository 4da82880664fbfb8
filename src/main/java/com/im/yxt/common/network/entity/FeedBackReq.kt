/*
 * Feedback request body; only contactInfo may be null.
 */
package com.im.yxt.common.network.entity

data class FeedBackReq(
    val content: String = "",       // 问题描述
    val contactInfo: String? = null, // 联系方式（可选）
    val attachmentUrls: String = "" // 附件URL（可选）
)
