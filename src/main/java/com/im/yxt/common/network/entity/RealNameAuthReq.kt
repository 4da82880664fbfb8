package com.im.yxt.common.network.entity

/**
 * 实名认证
 */
data class RealNameAuthReq(
    /**真实姓名**/
    val name: String = "",
    /**身份证号**/
    val idNo: String = ""
)
