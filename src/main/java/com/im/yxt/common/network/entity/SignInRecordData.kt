/*
 * Holds SignInRecord entries in list and a separate total. If a key is absent, list is empty and
 * total is 0.
 */
package com.im.yxt.common.network.entity

import com.google.gson.annotations.SerializedName

data class SignInRecordData(
    @SerializedName("list") val list: List<SignInRecord> = emptyList(),
    @SerializedName("total") val total: Int = 0
)
