package com.im.yxt.common.network.entity

/**
 * 群转让入参
 */
data class GroupTransferReq(
    val groupId: Long,          // 群id
    val userId: Long,           // 被转让的群成员id
)
