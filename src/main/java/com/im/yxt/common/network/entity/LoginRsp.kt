/*
 * Login response fields, each defaulting to "0", empty text or false when absent.
 */
package com.im.yxt.common.network.entity

data class LoginRsp(
    val userId: String="0",
    val accessToken: String="",
    val refreshToken: String="",
    val expiresTime: String = "",
    val openid: String="",
    val realUser: Boolean=false
)
