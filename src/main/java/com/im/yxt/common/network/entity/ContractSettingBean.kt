package com.im.yxt.common.network.entity

/**
 * 描述：契约设置Bean
 */

data class ContractSettingBean(
    val id: Long? = null,
    val userId: Long? = null,
    val successRemind: Boolean = false,  // 契约成功提醒
    val groupDnd: Boolean = false,
    val point: Int = 0,
    val validDuration: Int = 0,
    val userCount: Int = 0,
    val createTime: String? = null
)
