/*
 * Holds one application record with sender and target ids, nicknames, avatars and sex codes. Every
 * field has a default, so a missing value becomes 0, false, null or an empty remark.
 */
package com.im.yxt.common.network.entity

data class ApplyBean(
    val id: Long = 0L,
    val sendId: Long = 0L,
    val targetId: Long = 0L,
    val remark: String? = "",
    val type: Int = 0,
    val status: Int = 0,
    val handleTime: String? = null,
    val handlerId: Long? = null,
    val createTime: String? = null,
    val sendNickname: String? = null,
    val sendAvatar: String? = null,
    val targetNickname: String? = null,
    val targetAvatar: String? = null,
    val isMyFriend: Boolean = false,
    val sendSex: Int = 0,
    val targetSex: Int = 0
)
