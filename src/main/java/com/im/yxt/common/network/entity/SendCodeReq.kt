/*
 * Holds the fields of a send-code request. Every field has a default, and only code may be null.
 */
package com.im.yxt.common.network.entity

data class SendCodeReq(
    val key: String = "",
    val userInput: String = "",   // 用户输入内容
    val mobile: String = "",
    val scene: Int = 0,
    val code: String? = ""
)
