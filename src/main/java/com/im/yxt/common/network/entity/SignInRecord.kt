/*
 * Holds one sign-in entry read by Gson from day, point, experience and createTime. Every parameter
 * has a default, so an absent key leaves 0.
 */
package com.im.yxt.common.network.entity

import com.google.gson.annotations.SerializedName

data class SignInRecord(
    @SerializedName("day") val day: Int = 0,
    @SerializedName("point") val point: Int = 0,
    @SerializedName("experience") val experience: Int = 0,
    @SerializedName("createTime") val createTime: Long = 0
)
