package com.im.yxt.common.network.entity

/**
 * 创建群
 */
data class CreateGroupReq(
    val name: String,                //群名称
    val description: String,                //群公告
    val memberUserId: Long? = null, // 成员用户id，可为null
 )
