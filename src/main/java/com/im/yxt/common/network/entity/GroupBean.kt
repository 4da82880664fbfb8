/*
 * Holds one group chat's data as Gson maps it from JSON through the SerializedName keys, and
 * derives from it a display name and the owner among its managers. Since every constructor
 * parameter has a default, Kotlin also emits a no-argument constructor, so keys missing from the
 * JSON keep these defaults while an explicit JSON null still yields null.
 */
package com.im.yxt.common.network.entity

import com.google.gson.annotations.SerializedName

/**
 * Permission flags such as canPrivateChat, canUpload and canJoinGroup default to true, while
 * restriction flags such as isBanned, forbiddenSpeech and dissolve default to false, so a record
 * without those keys reads as unrestricted.
 */
data class GroupBean(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("ownerId")
    val ownerId: Long? = 0,
    @SerializedName("deptId")
    val deptId: Long? = 0,
    @SerializedName("type")
    val type: Int? = 0,
    @SerializedName("ownerName")
    val ownerName: String? = "",
    @SerializedName("memberCount")
    val memberCount: Int? = 0,
    @SerializedName("createTime")
    val createTime: String? = "",
    @SerializedName("avatar")
    val avatar: String? = "",
    @SerializedName("avatarThumb")
    val avatarThumb: String? = "",
    @SerializedName("notice")
    val notice: String? = null,
    @SerializedName("groupNotice")
    val groupNotice: GroupNoticeBean? = null,
    @SerializedName("groupNoticeId")
    val groupNoticeId: Long? = null,
    @SerializedName("hasGroupNotice")
    val hasGroupNotice: Boolean? = null,
    @SerializedName("showNickName")
    val showNickName: String? = "",
    @SerializedName("remarkNickName")
    val remarkNickName: String? = "",
    @SerializedName("showGroupName")
    val showGroupName: String? = "",
    @SerializedName("remarkGroupName")
    val remarkGroupName: String? = "",
    @SerializedName("dissolve")
    val dissolve: Boolean? = false,
    @SerializedName("quit")
    val quit: Boolean? = false,
    @SerializedName("isBanned")
    val isBanned: Boolean? = false,
    @SerializedName("reason")
    val reason: String? = "",
    @SerializedName("canPrivateChat")
    val canPrivateChat: Boolean? = true,
    @SerializedName("canUpload")
    val canUpload: Boolean? = true,
    @SerializedName("canJoinGroup")
    val canJoinGroup: Boolean? = true,
    @SerializedName("canRemarkNickname")
    val canRemarkNickname: Boolean? = true,
    @SerializedName("forbiddenSpeech")
    val forbiddenSpeech: Boolean? = false,
    @SerializedName("canJoinFriend")
    val canJoinFriend: Boolean? = true,
    @SerializedName("isDnd")
    val isDnd: Boolean? = false,
    @SerializedName("top")
    val top: Boolean? = false,
    @SerializedName("managers")
    val managers: List<GroupMemberBean>? = emptyList(),
    @SerializedName("memberUserId")
    val memberUserId: Long? = 0
) {
    /** 群聊展示用：show 优先，否则 remark。 */
    val displayName: String get() {
        // The chain reaches remarkGroupName only when norm() on showGroupName gives null, and ends
        // at an empty string when both give null, so the result is never null; for example, a null
        // show result and a remark result of "Team" give "Team".
        return showGroupName.norm() ?: remarkGroupName.norm() ?: ""
    }

    /** managers 中 permissionType == 1 的成员；managers 为 null 或找不到时返回 null。 */
    fun getOwner(): GroupMemberBean? {
        // An empty managers list also gives null, not only a list without a permissionType 1 entry;
        // a null list gives null too.
        return managers?.firstOrNull { it.permissionType == 1 }
    }
}
