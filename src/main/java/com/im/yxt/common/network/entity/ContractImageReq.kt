package com.im.yxt.common.network.entity

/**
 * 描述：新增契约图片请求
 */
data class ContractImageReq(
    val imageUrl: String,
    val thumbnailUrl: String,
    val width: Int = 0,
    val height: Int = 0,
    val sort: Int = 0,
)
