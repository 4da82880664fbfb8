package com.im.yxt.common.network.entity

import java.util.Locale

/** Trimmed text, or null when it is empty or the literal "null". */
fun String?.norm(): String? {
    val t = this?.trim()
    // The comparison ignores case, so " NULL " returns null, while " ab " returns "ab".
    if (t.isNullOrEmpty() || t.lowercase(Locale.ROOT) == "null") return null
    return t
}

internal fun String?.isNullOrBlankSafe(): Boolean =
    this?.trim().isNullOrEmpty() || this?.trim().equals("null", true)
