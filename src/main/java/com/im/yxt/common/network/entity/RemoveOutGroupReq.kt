package com.im.yxt.common.network.entity

/**
 * 踢群用户
 */
data class RemoveOutGroupReq(
    val groupId:Long,
    val userIds:List<Long>
)
