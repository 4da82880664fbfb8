package com.im.yxt.router

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NamedNavArgument

fun jointSingleNavArgs(route: String, key: String): String {
    return "$route${jointDefaultSingleNavArgs(key)}"
}

/**
 * Adds one "/value" per argument in list order, matching the rule's placeholder order. A missing
 * key, or an empty text (a path segment cannot be empty), uses the default, else the text "null":
 * [id, name] with only id=5 gives "route/5/null". Values are URI-encoded, as the destination
 * decodes them, so a "/" or "%" in a name stays in its own segment.
 */
fun jointNavArgs(route: String, sort: List<NamedNavArgument>, argsMap: Bundle): String {
    val builder = StringBuilder()
    sort.forEach { argument ->
        val value = argsMap[argument.name]?.toString()?.ifEmpty { null }
            ?: argument.argument.defaultValue ?: "null"
        builder.append("/${Uri.encode(value.toString())}")
    }
    return "$route$builder"
}

fun jointNavArgsRule(route: String, keys: List<String>): String {
    return "$route${jointNavArgsRule(keys)}"
}

private fun jointDefaultSingleNavArgs(key: String): String {
    return "/{$key}"
}

/**
 * An empty list adds nothing, leaving the bare route.
 */
private fun jointNavArgsRule(keys: List<String>): String {
    if (keys.size == 1) {
        return jointDefaultSingleNavArgs(keys.first())
    }
    return keys.fold(StringBuilder()) { builder, s ->
        builder.append("/{$s}")
    }.toString()
}
