package com.im.yxt.common.network.entity

/**
 * Requests carry the type number, not the ordinal, and numbering starts at 1.
 */
enum class SMSType(val type: Int) {
    LOGIN(1),           // 登录
    REGISTER(2),        // 注册
    UPDATE_MOBILE(3),   // 修改手机号
    UPDATE_PASSWORD(4),  // 修改密码
    RESET_PASSWORD(5),   // 重置密码
    USER_RESET_ADOLESCENT(6)   // 重置青少年模式
}
