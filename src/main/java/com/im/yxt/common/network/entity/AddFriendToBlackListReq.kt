package com.im.yxt.common.network.entity

/**
     * 添加好友到黑名单
     *
     * @property blockUserId 被拉黑的用户ID
     */
    data class AddFriendToBlackListReq(
        val blockUserId: Long = 0L
    )
