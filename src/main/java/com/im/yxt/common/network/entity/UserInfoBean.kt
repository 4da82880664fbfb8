/*
 * Holds one user's profile and turns it into display text. Gson can fill the fields, and the alias
 * can come from any of several alternate keys. fromJson builds the same object from a JSONObject
 * and falls back to a default for any field that is missing, null or of an unexpected type. The
 * display helpers choose a name, a sex label and area names, the last looked up in
 * DataCenter.areaTree. They show the full mobile only for the current user or a friend and mask it
 * otherwise.
 */
package com.im.yxt.common.network.entity

import com.google.gson.annotations.SerializedName
import com.im.yxt.common.extensions.orFalse
import com.im.yxt.datacenter.DataCenter
import org.json.JSONObject

data class UserInfoBean(
    val id: Long = 0,
    val mobile: String = "",
    val accountNumber: String = "",
    val name: String = "",
    val nickname: String = "",
    @SerializedName(value = "alias", alternate = ["remark", "remarks", "note", "remarkName"])
    val alias: String? = null,
    val sex: Int = 0,
    val birthday: String? = "",
    val point: Int? = 0,
    val type: Int? = 0,
    val signature: String? = "",
    val avatar: String? = "",
    val avatarThumb: String? = "",
    val status: Int? = 0,
    val bannedReason: String? = "",
    val online: Boolean? = false,
    val isMyFriend: Boolean? = false,
    val canAddFriend: Boolean? = true,
    val canInviteGroup: Boolean? = true,
    val canAddQrcode: Boolean? = true,
    val canAddCard: Boolean? = true,
    val canAddGroup: Boolean? = true,
    val canAddMobile: Boolean? = true,
    val deptId: Long? = 0,
    val deptName: String? = "",
    val idNo: String? = "",
    val areaId: Long? = 0,
    val areaIds: List<Int>? = listOf()
) {

    companion object {
        /**
         * A null argument gives an all-default user. Each field goes through a local reader that
         * catches every Throwable and returns that field's default, so one bad value never stops
         * the parse. Unlike the Gson annotation, the alias is read only from the "alias" key.
         */
        fun fromJson(json: JSONObject?): UserInfoBean {

            if (json == null) return UserInfoBean()

            // Non-string values become their toString text, so 123 gives "123".
            fun readString(key: String): String =
                try { if (json.has(key) && !json.isNull(key)) json.get(key).toString() else "" }
                catch (_: Throwable) { "" }

            // Numbers are truncated, so 3.9 gives 3. Numeric strings are parsed, and anything else
            // gives 0.
            fun readInt(key: String): Int =
                try {
                    if (!json.has(key) || json.isNull(key)) 0
                    else when (val v = json.get(key)) {
                        is Number -> v.toInt()
                        is String -> v.toIntOrNull() ?: 0
                        else -> 0
                    }
                } catch (_: Throwable) { 0 }

            fun readLong(key: String): Long =
                try {
                    if (!json.has(key) || json.isNull(key)) 0L
                    else when (val v = json.get(key)) {
                        is Number -> v.toLong()
                        is String -> v.toLongOrNull() ?: 0L
                        else -> 0L
                    }
                } catch (_: Throwable) { 0L }

            // A number counts as true when it is nonzero, so 2 gives true. A string counts as true
            // only if, once trimmed and lowercased, it is "1", "true" or "yes": " Yes " gives true
            // and "no" gives false.
            fun readBoolean(key: String, default: Boolean = false): Boolean =
                try {
                    if (!json.has(key) || json.isNull(key)) default
                    else when (val v = json.get(key)) {
                        is Boolean -> v
                        is Number -> v.toInt() != 0
                        is String -> v.trim().lowercase() in listOf("1", "true", "yes")
                        else -> default
                    }
                } catch (_: Throwable) { default }

            fun readIntList(key: String): List<Int> =
                try {
                    // A missing key or a non-array value gives an empty list. Elements that are
                    // not integer-like are dropped, so [1,"2","x"] gives [1,2].
                    val arr = json.optJSONArray(key) ?: return listOf()
                    (0 until arr.length()).mapNotNull { i ->
                        when (val v = arr.opt(i)) {
                            is Number -> v.toInt()
                            is String -> v.toIntOrNull()
                            else -> null
                        }
                    }
                } catch (_: Throwable) { listOf() }

            return UserInfoBean(
                id = readLong("id"),
                mobile = readString("mobile"),
                accountNumber = readString("accountNumber"),
                name = readString("name"),
                nickname = readString("nickname"),
                alias = readString("alias").ifEmpty { null },

                sex = readInt("sex"),
                birthday = readString("birthday"),
                point = readInt("point"),
                type = readInt("type"),
                signature = readString("signature"),

                avatar = readString("avatar"),
                avatarThumb = readString("avatarThumb"),

                status = readInt("status"),
                bannedReason = readString("bannedReason"),

                online = readBoolean("online", false),
                isMyFriend = readBoolean("isMyFriend", false),

                canAddFriend = readBoolean("canAddFriend", true),
                canInviteGroup = readBoolean("canInviteGroup", true),
                canAddQrcode = readBoolean("canAddQrcode", true),
                canAddCard = readBoolean("canAddCard", true),
                canAddGroup = readBoolean("canAddGroup", true),
                canAddMobile = readBoolean("canAddMobile", true),

                deptId = readLong("deptId"),
                deptName = readString("deptName"),
                idNo = readString("idNo"),
                areaId = readLong("areaId"),
                areaIds = readIntList("areaIds")
            )
        }
    }

    /**
     * Takes the first of alias, nickname and name whose norm() result is non-null, and uses the
     * literal fallback if none is.
     */
    val displayName: String get() {
        return alias.norm()
            ?: nickname.norm()
            ?: name.norm()
            ?: "未命名"
    }

    /**
     * Only codes 1 and 2 have labels; any other code gives an empty string.
     */
    fun getDisPlaySex(): String {
       return when(sex){
            1 ->  {
                "男"
            }
           2 ->{
               "女"
           }
           else -> {
               ""
           }
        }
    }

    /**
     * The names come out in areaTree order, not areaIds order, joined by spaces. "未知" is returned
     * when areaIds is null or when no tree entry matches.
     */
    fun getDisPlayArea(): String {
        val ids = areaIds ?: return "未知"
        val names = DataCenter.areaTree
            .filter { ids.contains(it.id) }
            .map { it.name }
        return if (names.isNotEmpty()) names.joinToString(" ") else "未知"
    }

    fun getDisplayMobile(): String {
        // 1. 自己手机号永远显示
        if (id == DataCenter.myUserId) return mobile

        // 2. 好友显示完整手机号
        if (isMyFriend.orFalse()) {
            return mobile
        }

        // 3. 非好友脱敏
        return maskMobile(mobile)
    }

    /**
     * Keeps the first three characters and puts one star in place of each one after, so
     * "13812345678" gives "138********". A value of three characters or fewer comes back
     * unchanged.
     */
    fun maskMobile(mobile: String?): String {
        if (mobile.isNullOrBlank()) return ""
        return if (mobile.length > 3)
            mobile.take(3) + "*".repeat(mobile.length - 3)
        else mobile
    }
}
