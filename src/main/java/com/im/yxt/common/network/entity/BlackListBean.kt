/*
 * Describes one block-list record: the record, owner and blocked-user ids, time, reason, and the
 * blocked user's nickname and avatar thumbnail; every Gson key matches its property name.
 */
package com.im.yxt.common.network.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlackListBean (
    /**主键ID*/
    @SerializedName("id")
    val id: Long = 0,
    /**用户ID*/
    @SerializedName("userId")
    val userId: Long = 0,
    /**拉黑用户ID*/
    @SerializedName("blockUserId")
    val blockUserId: Long = 0,
    /**拉黑时间*/
    @SerializedName("blockTime")
    val blockTime: String? = null,
    /**拉黑原因*/
    @SerializedName("blockReason")
    val blockReason: String? = null,
    /**创建时间*/
    @SerializedName("createTime")
    val createTime: String? = null,
    /**拉黑用户昵称*/
    @SerializedName("blockUserNickname")
    val blockUserNickname: String? = null,
    /**拉黑用户头像缩略图*/
    @SerializedName("blockUserAvatarThumb")
    val blockUserAvatarThumb: String? = null
) : Parcelable
