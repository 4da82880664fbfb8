package com.im.yxt.common.network.entity

/**
 * fromUserId and collectType can never be null; every other field may.
 */
data class CreateCollectRequest(
    /// 收藏人ID
    val userId: Long?,
    /// 来源用户ID
    val fromUserId: Long,
    /// 消息ID
    val messageId: Long?,
    /// 收藏类型
    val collectType: Int,
    /// 收藏名称
    val collectName: String?,
    /// 链接
    val collectUrl: String? = null,
    /// 收藏的时间
    val collectTime: String? = null
)
