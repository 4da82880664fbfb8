/*
 * Holds an image string and a key string, both nullable and defaulting to no text.
 */
package com.im.yxt.common.network.entity

data class CaptchaBean(
    val image: String? = "",
    val key: String? = ""
)
