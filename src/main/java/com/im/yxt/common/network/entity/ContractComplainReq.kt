/*
 * Holds complaint data for one message between two user ids; optional fields default to null,
 * source to 3.
 */
package com.im.yxt.common.network.entity

data class ContractComplainReq(
    val complaintUserId: Long,
    val respondentUserId: Long,
    val messageId: Long,
    val complaintContent: String,
    val complaintContentType: String? = null,
    val complaintReason: String? = null,
    val complaintType: Int? = null,
    val source: Int = 3,
)
