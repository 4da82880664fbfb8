/*
 * Complaint request body; only complaintContent is required, complaintUserId defaults to 0 and the
 * other fields default to null.
 */
package com.im.yxt.common.network.entity

data class ReportReq(
    val complaintUserId: Long = 0,
    val respondentUserId: Long? = null,
    val complaintContent: String,
    val complaintContentType: String? = null,
    val complaintTime: String? = null,
    val complaintReason: String? = null,
    val complaintType: Int? = null,
    val source: Int? = null,
    val groupId: Long? = null
)
