package com.im.yxt.common.network.entity

import com.google.gson.annotations.SerializedName

/**
 * 获取收藏列表
 */
data class PageResultCollect(
    @SerializedName("list") val list: List<CollectBean> = emptyList(),
    @SerializedName("total") val total: Long
)
