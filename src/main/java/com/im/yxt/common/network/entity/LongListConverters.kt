/*
 * Turns a Long list into JSON array text and back; a null list is written as [] and reading drops
 * what it cannot use.
 */
package com.im.yxt.common.network.entity

import org.json.JSONArray

class LongListConverters {
    fun listToJson(list: List<Long>?): String = JSONArray(list ?: emptyList<Long>()).toString()

    fun jsonToList(json: String?): List<Long> {
        if (json.isNullOrBlank()) return emptyList()
        return try {
            val arr = JSONArray(json)
            buildList {
                for (i in 0 until arr.length()) {
                    // Numbers are cut to Long and numeric strings parsed, so [1,"2","x"] yields
                    // [1, 2].
                    when (val value = arr.get(i)) {
                        is Number -> add(value.toLong())
                        is String -> value.toLongOrNull()?.let { add(it) }
                        else -> Unit
                    }
                }
            }
        } catch (_: Throwable) {
            // Malformed JSON gives an empty list rather than an exception.
            emptyList()
        }
    }
}
