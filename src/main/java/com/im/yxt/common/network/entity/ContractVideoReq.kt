package com.im.yxt.common.network.entity

/**
 * 视频请求实体类
 */
data class ContractVideoReq(
    val videoUrl: String,
    val coverUrl: String = "",
    val duration: Int = 0,
    val size: Long = 0,
    val format: String = "",
)
