package com.im.yxt.common.network.entity

/**
 * 群权限更新入参
 */
data class GroupPermissionReq(
    val groupId: Long = 0,              // 群id
    val canPrivateChat: Boolean? = null, // 允许群成员之间发起临时会话
    val canUpload: Boolean? = null,     // 允许上传文件、图片、语音、视频
    val forbiddenSpeech: Boolean? = null,     // 全员禁言
    val canJoinGroup: Boolean? = null,  // 允许加他人入群
    val canRemarkNickname: Boolean? = null,  // 允许群成员修改群昵称
    val canJoinFriend: Boolean? = null,  // 允许被他人加为好友
)
