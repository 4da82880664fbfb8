/*
 * Wraps a nullable VersionBean with code, msg and dataType, each mapped by Gson to the JSON key
 * named in SerializedName.
 */
package com.im.yxt.common.network.entity

import com.google.gson.annotations.SerializedName

data class VersionData(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("data") val data : VersionBean? = null,
    @SerializedName("msg") val msg: String? = "",
    @SerializedName("dataType") val dataType: Int = 0
)
