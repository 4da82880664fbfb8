/*
 * Request body pairing a user id and text content with originalContractId.
 */
package com.im.yxt.common.network.entity

data class ForwardContractReq(
    val userId: Long,
    val content: String,
    val originalContractId: Long
)
