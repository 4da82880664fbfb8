package com.im.yxt.common.network.entity

/**
 * 新增申请请求
 *
 * @param sendId 发送人id
 * @param targetId 目标id
 * @param remark 备注
 **/

data class ApplyCreateRequest(
    val sendId: Long,
    val targetId: Long,
    val remark: String?,
    val type: Int,
    val status: Int,
    val source: Int
)
