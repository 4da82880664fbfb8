/*
 * Like request naming the acting user and the target, by type and id.
 */
package com.im.yxt.common.network.entity

data class LikeContractReq(
    val userId: Long,
    val targetType: Int,
    val targetId: Long
)
