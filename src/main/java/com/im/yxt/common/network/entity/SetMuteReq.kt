/*
 * Applies one Int isMuted value to every id in userIds within one group.
 */
package com.im.yxt.common.network.entity

data class SetMuteReq(
    val groupId: Long,
    val userIds: List<Long>,
    val isMuted: Int
)
