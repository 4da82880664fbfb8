/*
 * Version record whose fields all have defaults, so it can be built with no arguments.
 */
package com.im.yxt.common.network.entity

data class VersionBean(
    val id: Long = 0L,
    val version : String? = "",
    val description: String? = "",
    val releaseDate :Long? = 0L,
    val forceUpdate :Boolean? = false,
    val downloadUrl: String? = ""
)
