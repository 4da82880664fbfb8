/*
 * Like result with an id and like count; keys missing from the JSON stay zero.
 */
package com.im.yxt.common.network.entity

import com.google.gson.annotations.SerializedName

data class LikeContractResp(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("likeCount")
    val likeCount: Int = 0
)
