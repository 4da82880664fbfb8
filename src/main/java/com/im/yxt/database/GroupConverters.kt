/*
 * Room type converters store lists, booleans and notices as columns. Lists and notices become JSON
 * text through Gson or org.json, and booleans become 0 or 1. Most readers turn null or blank text
 * into an empty list or null. jsonToIntList never throws.
 */
package com.im.yxt.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.GroupNoticeBean
import org.json.JSONArray

class GroupConverters {

    /**
     * A single Gson is shared by every conversion this converter instance performs.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromManagers(list: List<GroupMemberBean>?): String {
        // A null list is stored as "[]", so it reads back as an empty list.
        return gson.toJson(list ?: emptyList<GroupMemberBean>())
    }

    @TypeConverter
    fun toManagers(json: String?): List<GroupMemberBean> {
        // Blank text reads as empty. Malformed JSON makes fromJson throw, because nothing here
        // catches it.
        if (json.isNullOrBlank()) return emptyList()
        val type = object : TypeToken<List<GroupMemberBean>>() {}.type
        return gson.fromJson(json, type) ?: emptyList()
    }

    // ====== Boolean ⇄ Int Converter ======
    @TypeConverter
    fun booleanToInt(value: Boolean?): Int? {
        // Null stays null, so nullable columns keep SQL NULL.
        return value?.let { if (it) 1 else 0 }
    }

    @TypeConverter
    fun intToBoolean(value: Int?): Boolean? {
        // Any nonzero value, such as 2 or -1, reads as true.
        return value?.let { it != 0 }
    }

    @TypeConverter
    fun intListToJson(list: List<Int>?): String? {
        if (list == null) return null
        // If building the array fails, runCatching yields null and the column stores NULL.
        return runCatching {
            val array = JSONArray()
            for (number in list) array.put(number)
            array.toString()
        }.getOrNull()
    }

    @TypeConverter
    fun jsonToIntList(json: String?): List<Int> {
        if (json.isNullOrBlank()) return emptyList()
        // Any parse failure, including text that is not a JSON array, yields an empty list.
        return runCatching {
            val array = JSONArray(json)
            val result = ArrayList<Int>(array.length())
            // Example: [3,"7","x",true] becomes [3,7,0,0], and 2.9 becomes 2 through toInt.
            for (i in 0 until array.length()) {
                // 数字直接取值，字符串尝试解析，其余记为 0
                when (val value = array.get(i)) {
                    is Number -> result.add(value.toInt())
                    is String -> result.add(value.toIntOrNull() ?: 0)
                    else -> result.add(0)
                }
            }
            result as List<Int>
        }.getOrElse { emptyList() }
    }

    @TypeConverter
    fun listLongToString(list: List<Long>?): String? {
        // A null list stays NULL, unlike fromManagers, which stores "[]".
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun stringToListLong(json: String?): List<Long>? {
        // Blank text reads back as null rather than an empty list.
        return if (json.isNullOrBlank()) null else {
            val type = object : TypeToken<List<Long>>() {}.type
            gson.fromJson(json, type)
        }
    }

    // ====== GroupNoticeBean ⇄ JSON Converter ======
    @TypeConverter
    fun fromGroupNotice(notice: GroupNoticeBean?): String? {
        // Gson turns a null notice into the text "null", and toGroupNotice parses that back to
        // null.
        return gson.toJson(notice)
    }

    @TypeConverter
    fun toGroupNotice(json: String?): GroupNoticeBean? {
        return if (json.isNullOrEmpty()) null
        else gson.fromJson(json, GroupNoticeBean::class.java)
    }
}
