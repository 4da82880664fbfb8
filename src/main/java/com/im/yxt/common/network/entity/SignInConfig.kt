/*
 * Gson fills day and point. Every parameter has a default, so an absent key stays 0.
 */
package com.im.yxt.common.network.entity

import com.google.gson.annotations.SerializedName

data class SignInConfig(
    @SerializedName("day") val day: Int = 0,
    @SerializedName("point") val point: Int = 0
)
