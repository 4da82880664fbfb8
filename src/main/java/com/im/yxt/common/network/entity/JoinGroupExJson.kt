package com.im.yxt.common.network.entity

/**
 * 加群申请
 */
data class JoinGroupExJson(
    val permissionType: Int = 0,
    val groupName: String? = null,
    val groupId: Long? = null,
    val avatar: String? = null,
)
