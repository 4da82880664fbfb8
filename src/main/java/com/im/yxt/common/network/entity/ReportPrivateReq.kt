package com.im.yxt.common.network.entity

/**
 * 举报私聊消息请求体。
 */
data class ReportPrivateReq(
    val complaintUserId: Long,
    val respondentUserId: Long,
    val messageId: Long,           // 被举报消息 ID
    val complaintContent: String,
    val complaintContentType: String? = null, // 可为空
    val complaintTime: String? = null,
    val complaintReason: String? = null,
    val complaintType: Int? = null,           // 举报类型 id
    val source: Int? = null,
    val groupId: Long? = null
)
