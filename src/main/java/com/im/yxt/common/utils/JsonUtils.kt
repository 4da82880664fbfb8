/*
 * Converts objects to and from JSON text using two shared Gson instances: a default one, and one
 * that leaves HTML characters unescaped. Serializing null gives an empty string. Every parse
 * helper catches its exception, logs it through Timber and returns null. The string parsers first
 * check the leading character, so objects must start with { and lists with [. One parser rewrites
 * an empty data field to null before Gson reads it.
 */
package com.im.yxt.common.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import java.lang.reflect.Type

class JsonUtils {

    /**
     * Both Gson instances are built once and reused by every call in this file.
     */
    object Json {
        val gson = Gson()
        /**
         * With HTML escaping disabled, characters such as <, > and = are written literally instead
         * of as unicode escapes.
         */
        val O_TO_JSON = GsonBuilder().disableHtmlEscaping().create()
    }

    /**
     * These two instance methods need a JsonUtils object, while the companion functions below are
     * called on the class.
     */
    fun toJson(src: Any?, typeOfSrc: Type?): String {
        return Json.O_TO_JSON.toJson(src, typeOfSrc)
    }


    fun toJson(jsonElement: JsonElement?): String {
        return Json.O_TO_JSON.toJson(jsonElement)
    }

    companion object {

        @JvmStatic
        fun toJson(src: Any?): String {
            // Null maps to an empty string rather than the text null.
            return if (src == null) {
                ""
            } else Json.gson.toJson(src)
        }

        fun otoJson(src: Any?): String {
            return if (src == null) {
                ""
            } else Json.O_TO_JSON.toJson(src)
        }

        fun toJsonTree(data: Any?): JsonObject {
            // asJsonObject throws when data serializes to anything but a JSON object, such as a
            // list or a number, and this function does not catch it.
            return Json.gson.toJsonTree(data).asJsonObject
        }

        @JvmStatic
        fun <T> fromJson(json: String?, classOfT: Class<T>?): T? {
            var data: T? = null
            try {
                // Text that begins with whitespace or with [ returns null without being parsed.
                if (json != null && json.startsWith("{") && classOfT != null) {
                    data = Json.gson.fromJson(json, classOfT)
                }
            } catch (e: Exception) {
                Timber.e(e)
                Timber.e(e)
            }
            return data
        }

        fun <T> fromJson(json: JsonElement?, classOfT: Class<T>?): T? {
            var data: T? = null
            try {
                if (json != null) {
                    data = Json.gson.fromJson(json, classOfT)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            return data
        }

        fun <T> fromJsonToList(json: String?, classOfT: Class<T>?): List<T>? {
            var list: List<T>? = null
            try {
                if (json != null && json.startsWith("[")) {
                    // 指定元素类型，否则元素会被解析为 Map
                    val listType = if (classOfT != null) {
                        // For class User this builds the type List<User>, so Gson creates User
                        // elements.
                        TypeToken.getParameterized(List::class.java, classOfT).type
                    } else {
                        object : TypeToken<List<T>?>() {}.type
                    }
                    list = Json.gson.fromJson<List<T>>(
                        json,
                        listType
                    )
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            return list
        }

        @JvmStatic
        fun <T> fromJson(json: String, type: Type?): T? {
            return try {
                Json.gson.fromJson(replaceData(json), type)
            } catch (e: Exception) {
                // The log holds the raw input, not the rewritten text.
                Timber.e("$e  json： $json")
                null
            }
        }

        // 将空数组、空字符串、空对象形式的 data 字段替换为 null
        private fun replaceData(data: String): String {
            // Only the first form found is replaced, at every place it occurs, and a space after
            // the colon stops a match. Example: {"code":0,"data":[]} becomes
            // {"code":0,"data":null}.
            return if (data.contains("\"data\":[]")) {
                data.replace("\"data\":[]", "\"data\":null")
            } else if (data.contains("\"data\":\"\"")) {
                data.replace("\"data\":\"\"", "\"data\":null")
            } else if (data.contains("\"data\":{}")) {
                data.replace("\"data\":{}", "\"data\":null")
            } else {
                data
            }
        }

        fun fromJson(jsonStr: String?): JsonObject? {
            var jsonObject: JsonObject? = null
            try {
                // Malformed text and any JSON that is not an object both end in the catch and
                // yield null.
                jsonObject = JsonParser().parse(jsonStr).getAsJsonObject()
            } catch (e: Exception) {
                jsonObject = null
                Timber.e(e)
            }
            return jsonObject
        }
    }
}
