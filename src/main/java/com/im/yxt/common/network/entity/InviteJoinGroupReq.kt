package com.im.yxt.common.network.entity

/**
 * 邀请好友加入
 */
data class InviteJoinGroupReq(
    val groupId: Long,      // 群id
    val friendIds: List<Long>      // 好友
)
