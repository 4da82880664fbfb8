package com.im.yxt.common.network.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 视频实体类
 */
@Parcelize
data class ContractVideo(
    @SerializedName("id")
    val id: Long = 0,

    @SerializedName("contractId")
    val contractId: Long = 0,

    @SerializedName("videoUrl")
    val videoUrl: String? = null,

    @SerializedName("coverUrl")
    val coverUrl: String? = null,

    @SerializedName("duration")
    val duration: Int = 0,

    @SerializedName("size")
    val size: Long = 0,

    @SerializedName("format")
    val format: String? = null,

    @SerializedName("createTime")
    val createTime: Long? = null,

    @SerializedName("updateTime")
    val updateTime: Long? = null,

    @SerializedName("deleted")
    val deleted: Boolean = false
) : Parcelable
