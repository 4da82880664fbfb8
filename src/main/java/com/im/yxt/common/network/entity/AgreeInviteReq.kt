/*
 * Holds a group id, a sender id and an accept flag, defaulting to 0 and false.
 */
package com.im.yxt.common.network.entity

data class AgreeInviteReq(
    val groupId: Long = 0L,
    val senderId: Long = 0L,
    val isAgree: Boolean = false
)
