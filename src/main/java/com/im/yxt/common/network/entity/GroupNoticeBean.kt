package com.im.yxt.common.network.entity

import com.google.gson.annotations.SerializedName

/**
 * 群通知/公告实体类
 */
data class GroupNoticeBean(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("groupId")
    val groupId: Long = 0,
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("content")
    val content: String? = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("creator")
    val creator: String? = "",
    @SerializedName("updater")
    val updater: String? = "",
    @SerializedName("createTime")
    val createTime: String? = "",
    @SerializedName("updateTime")
    val updateTime: String? = "",
    @SerializedName("pushTime")
    val pushTime: String? = "",
    @SerializedName("deleted")
    val deleted: Boolean = false,
    @SerializedName("nonce")
    val nonce: Long = 0
)
