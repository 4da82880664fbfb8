/*
 * Holds one collected-item record parsed from JSON by Gson, with each field bound to the key named
 * in its @SerializedName.
 */
package com.im.yxt.common.network.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor: keys missing from the
 * JSON keep these defaults, but an explicit JSON null still leaves a field null.
 */
data class CollectBean(
    @SerializedName("id")
    val id: Long? = 0,
    
    @SerializedName("userId")
    val userId: Long? = 0,
    
    @SerializedName("fromUserId")
    val fromUserId: Long? = 0,
    
    @SerializedName("messageId")
    val messageId: Long? = 0,
    
    @SerializedName("collectType")
    val collectType: Int? = 0,
    
    @SerializedName("collectName")
    val collectName: String? = "",
    
    @SerializedName("collectUrl")
    val collectUrl: String? = "",
    
    @SerializedName("collectTime")
    val collectTime: Long? = 0,
    
    @SerializedName("createTime")
    val createTime: Long? = 0,

    @SerializedName("fromUserNickname")
    val fromUserNickname: String? = "",

    @SerializedName("isDuplicate")
    val isDuplicate: Boolean? = false
)
