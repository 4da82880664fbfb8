package com.im.yxt.common.network.entity

/**
 * 修改密码
 */
data class ModifyPwdReq(
    /**旧密码**/
    val oldPassword: String = "",
    /**新密码**/
    val newPassword: String = ""
)
