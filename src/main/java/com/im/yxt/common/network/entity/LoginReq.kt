package com.im.yxt.common.network.entity

/**
 * 登录参数
 */
data class LoginReq(
    val mobile: String = "",
    val password: String = "",
    val terminal: String? = null, // 终端类型
    val socialType: String? = null, // 第三方登录类型
    val socialCode: String? = null, //第三方code 前端用户登录的凭证
    val socialState: String? = null,
    val socialCodeValid : String? = null
)
