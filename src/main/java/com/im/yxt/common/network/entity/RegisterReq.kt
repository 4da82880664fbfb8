package com.im.yxt.common.network.entity

/**
 * 注册账号
 */
data class RegisterReq(
    /**姓名-账号**/
    val accountNumber: String = "",
    /**手机号**/
    val mobile: String = "",
    /**验证码**/
    val verificationCode: String = "",
    /**密码**/
    val password: String = "",
    /**邀请码**/
    val invitationCode: String? = null
)
