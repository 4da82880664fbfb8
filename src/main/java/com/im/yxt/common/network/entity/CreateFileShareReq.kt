package com.im.yxt.common.network.entity

/**
 * 创建分享文件
 */
data class CreateFileShareReq(
    val groupId: Long,     //群聊id
    val filePath: String, //文件地址
    val sort: Int? =null  //文件夹排序号
)
