/*
 * Holds one group member's record with a mutable label and a display name that prefers the remark
 * nickname, then the shown nickname, then an empty string.
 */
package com.im.yxt.common.network.entity

/**
 * Every constructor field has a default, so no-argument construction works; label sits outside the
 * constructor, so equals, hashCode, copy and toString ignore it.
 */
data class GroupMemberBean(

    val groupId: Long = 0,

    val userId: Long = 0,

    val showNickName: String? = "",

    val remarkNickName: String? = "",

    val avatar: String? = "",

    val sex: Int? = 0,

    val joinTime: String? = "",

    val quit: Boolean? = false,

    val activelyQuit: Boolean? = false,

    val online: Boolean? = false,

    val showGroupName: String? = "",

    val remarkGroupName: String? = "",

    val permissionType: Int? = 0,

    val isMuted: Int? = 0,
    val deptId: Long? = 0,
) {
    /**
     * 用户标签，默认空串。
     */
    var label: String = ""

    /** 显示名：remark > showNickName > 空串 */
    val displayName: String
        get() = remarkNickName.norm() ?: showNickName.norm() ?: ""
}
