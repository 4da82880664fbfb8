package com.im.yxt.common.network.entity

/**
 * 置顶和免打扰
 */
data class SetTopAndDndReq(
    val groupId: Long = 0,
    val userId: Long = 0,
    val friendId: Long? = null,
    val isDnd: Boolean? = null,
    val top: Boolean? = null // 置顶
)
