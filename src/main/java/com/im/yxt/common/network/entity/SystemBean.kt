/*
 * Gson fills the private nullable fields by JSON name, and the public properties expose them as
 * non-null strings.
 */
package com.im.yxt.common.network.entity

import com.google.gson.annotations.SerializedName

data class SystemBean(
        val id: Long = 0L,
        @SerializedName("title") private val _title: String? = null,
        @SerializedName("content") private val _content: String? = null,
        @SerializedName("coverUrl") private val _coverUrl: String? = null,
        @SerializedName("intro") private val _intro: String? = null,
        var time: String? = null
) {
    /**
     * A missing or null field reads as an empty string, so callers need no null check.
     */
    val title: String
        get() = _title ?: ""
    val content: String
        get() = _content ?: ""
    val coverUrl: String
        get() = _coverUrl ?: ""
    val intro: String
        get() = _intro ?: ""
}
