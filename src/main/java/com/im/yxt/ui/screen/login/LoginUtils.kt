/*
 * Checks phone numbers and passwords against two precompiled patterns.
 */
package com.im.yxt.ui.screen.login

/**
 * 登录、注册、找回/修改密码共用的输入校验。
 */
object LoginUtils {

    // 大陆手机号：1 开头，第二位 3–9，共 11 位数字
    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    // 密码应包含大写字母、小写字母和数字，长度 8–20 位；可包含特殊字符（空白除外）
    private val PASSWORD = Regex("^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d)\\S{8,20}$")

    /**
     * matches tests the whole string, so leading or trailing spaces fail.
     */
    fun isMobileExact(phone: String): Boolean = MOBILE.matches(phone)

    fun isFitPasswordRule(pwd: String): Boolean = PASSWORD.matches(pwd)
}
