/*
 * Request body pairing a user id with a push token and an integer type.
 */
package com.im.yxt.common.network.entity

data class JpushCacheReq(
    val userId: Long = 0,
    val token: String = "",
    val type: Int = 0,
)
