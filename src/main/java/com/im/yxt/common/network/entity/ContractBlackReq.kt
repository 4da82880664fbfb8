/*
 * Carries a user id and a target id as one request value.
 */
package com.im.yxt.common.network.entity

data class ContractBlackReq(
    val userId: Long,
    val targetId: Long,
)
