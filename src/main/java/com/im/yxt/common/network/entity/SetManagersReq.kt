/*
 * Applies one isManager flag to every id in userIds within one group.
 */
package com.im.yxt.common.network.entity

data class SetManagersReq(
    val groupId: Long,
    val userIds: List<Long>,
    val isManager: Boolean
)
