/*
 * Request body naming both follower and target by numeric id.
 */
package com.im.yxt.common.network.entity

data class FollowContractReq(
    val followerId: Long,
    val targetId: Long
)
