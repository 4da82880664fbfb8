/*
 * Models one conversation: Gson's SerializedName maps JSON keys onto the fields, and derived
 * getters turn them into the peer id, name, avatar and time to display. The display getters pass
 * text through norm, so blank or literal "null" values fall through to the next choice.
 * Hand-written Parcelable code must write and read fields in the same order, with a 0/1 presence
 * marker before each nullable non-string field. norm and isNullOrBlankSafe at the end hold the
 * shared text checks.
 */
package com.im.yxt.common.network.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.im.yxt.common.extensions.toLongSF
import com.im.yxt.common.utils.DateUtil
import com.im.yxt.ui.screen.main.chat.ChatsContract
import java.util.Locale

/**
 * 会话实体
 */
data class ChatBean(
    val chatKey: String = "0",
    @SerializedName("id") val id: String? = "0",
    @SerializedName("seq") val seq: Long = 0,
    @SerializedName("chatType") val chatType: Int = 0,           // 2=群聊
    @SerializedName("friendId") val friendId: String? = null,
    @SerializedName("groupId") val groupId: String? = null,
    @SerializedName("groupType") val groupType: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName(value = "alias", alternate = ["remark", "remarks", "note", "remarkName"])
    val alias: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("avatarThumb") val avatarThumb: String? = null,
    @SerializedName("sendId") val sendId: String? = null,
    @SerializedName(value = "sendNickname", alternate = ["sendNickName"]) val sendNickname: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("sendTime") val sendTime: Long? = null,
    @SerializedName("nonce") val nonce: String? = null,
    @SerializedName("messageId") val messageId: String? = null,
    @SerializedName("isDnd") val isDnd: Boolean? = null,
    @SerializedName("top") val top: Boolean? = null,
    @SerializedName("topTime") val topTime: Long? = null,
    @SerializedName("atUserIds") val atUserIds: List<Long>? = null,
    @SerializedName("hasAtUserIds") val hasAtUserIds: Boolean = false,
    @SerializedName("isMuted") val isMuted: Int? = null,         // 1=已静音
    @SerializedName("forbiddenSpeech") val forbiddenSpeech: Boolean? = null,
    @SerializedName("isBanned") val isBanned: Boolean? = null,
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("num") val num: Int? = null,
    @SerializedName("hasGroupNotice") val hasGroupNotice: Boolean? = null,
    var isSel: Boolean = false
) : Parcelable {


    // ==================== 基础判断 ====================

    // 会话对端ID（按会话类型取值）
    val peerIdLong: Long
        get() = when {
            // Branches are tried top to bottom and the first match wins; a private chat takes its
            // peer id from friendId through toLongSF.
            chatType == ChatsContract.ChatType.PRIVATE.type ->
                friendId.toLongSF()

            // Group chats use groupId instead, so friendId is ignored for them.
            chatType == ChatsContract.ChatType.GROUP.type ->
                groupId.toLongSF()

            // These three kinds have no separate peer field, so the chat type number itself
            // becomes the id; a SYSTEM chat returns ChatsContract.ChatType.SYSTEM.type as a Long.
            chatType == ChatsContract.ChatType.GPT.type  || chatType == ChatsContract.ChatType.OTH.type|| chatType == ChatsContract.ChatType.SYSTEM.type -> chatType.toLong()

            // Helper chats reuse friendId; any type not listed falls through to parsing chatKey.
            chatType == ChatsContract.ChatType.HELPER.type -> friendId.toLongSF()

            else -> chatKey.toLongSF()
        }

    // 是否群聊
    val isGroup: Boolean
        get() = chatType == 2

    /* ==================== 展示逻辑 ==================== */

    // 是否设置过备注
    val hasRemark: Boolean
        get() = alias.isNullOrBlankSafe().not()

    // 备注，未设置时为空字符串
    val remarkOrEmpty: String
        get() = alias.norm() ?: ""

    // 会话列表显示的名称优先级：
    // 备注 > 昵称 > 用户名
    val displayName: String
        get() = when {
            // System and helper chats always show the fixed desc text, ignoring alias and
            // nickname; other chats try each name through norm, so alias "  null " with nickname "
            // Tom " displays "Tom", and all-blank names give an empty string.
            chatType == ChatsContract.ChatType.SYSTEM.type -> ChatsContract.ChatType.SYSTEM.desc
            chatType == ChatsContract.ChatType.HELPER.type -> ChatsContract.ChatType.HELPER.desc

            else -> alias.norm()
                ?: nickname.norm()
                ?: name.norm()
                ?: ""
        }


    // 头像优先级：
    // 原图 > 缩略图 > 空字符串
    val avatarUrl: String
        get() = avatar.norm()
            ?: avatarThumb.norm()
            ?: ""

    // 聊天列表展示时间（格式化），无内容时为空
    val displayTime: String
        get() = if (content.isNullOrBlankSafe()) "" else DateUtil.imFormatDateTime(sendTime ?: 0L)

    // Zero says the parcel carries no file descriptors.
    override fun describeContents(): Int = 0

    // 是否静音
    val muted: Boolean
        get() = isMuted == 1


    // The write order here is the format createFromParcel reads back field by field; adding,
    // removing or reordering a field needs the same change in both, or later fields are read from
    // the wrong position.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // chatKey is non-null, so it is written without a marker; the reader relies on that with
        // !!.
        writeString(chatKey)
        writeString(id)
        writeLong(seq)
        writeInt(chatType)

        writeString(friendId)
        writeString(groupId)

        // Int?
        if (groupType == null) writeInt(0) else {
            // A nullable number is written as marker 1 and then the value, and null as a single 0;
            // groupType 3 becomes the ints 1, 3.
            writeInt(1)
            writeInt(groupType)
        }

        // Strings need no marker because writeString carries null itself.
        writeString(name)
        writeString(nickname)
        writeString(alias)
        writeString(avatar)
        writeString(avatarThumb)

        writeString(sendId)
        writeString(sendNickname)
        writeString(content)

        if (type == null) writeInt(0) else {
            writeInt(1)
            writeInt(type)
        }

        // Same marker scheme, with the value written as a long.
        if (sendTime == null) writeInt(0) else {
            writeInt(1)
            writeLong(sendTime)
        }

        writeString(nonce)
        writeString(messageId)

        if (isDnd == null) writeInt(0) else {
            writeInt(1)
            // Nullable booleans add a 1/0 value after the marker: isDnd false becomes 1, 0 and
            // null becomes 0.
            writeInt(if (isDnd) 1 else 0)
        }

        if (top == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (top) 1 else 0)
        }

        if (topTime == null) writeInt(0) else {
            writeInt(1)
            writeLong(topTime)
        }

        // List<Long>?  -> null 标记 + size + items
        if (atUserIds == null) {
            writeInt(0)
        } else {
            // The list goes as marker, size, then each element, so [5, 9] becomes 1, 2, 5, 9 and
            // an empty list 1, 0, keeping empty apart from null.
            writeInt(1)
            writeInt(atUserIds.size)
            atUserIds.forEach { writeLong(it) }
        }

        // Non-null booleans are written as 1/0 with no marker.
        writeInt(if (hasAtUserIds) 1 else 0)

        if (isMuted == null) writeInt(0) else {
            writeInt(1)
            writeInt(isMuted)
        }

        if (forbiddenSpeech == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (forbiddenSpeech) 1 else 0)
        }

        if (isBanned == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isBanned) 1 else 0)
        }

        writeString(reason)

        if (num == null) writeInt(0) else {
            writeInt(1)
            writeInt(num)
        }

        if (hasGroupNotice == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (hasGroupNotice) 1 else 0)
        }

        // isSel is a var, so the copy receives whatever value it holds at write time.
        writeInt(if (isSel) 1 else 0)
    }

    // Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
    // rebuild Parcelable objects.
    companion object CREATOR : Parcelable.Creator<ChatBean> {
        /**
         * One read per written value, in the writer's order.
         */
        override fun createFromParcel(parcel: Parcel): ChatBean = parcel.run {
            // !! throws if the slot holds null, which writeToParcel never writes for chatKey.
            val chatKey = readString()!!
            val id = readString()
            val seq = readLong()
            val chatType = readInt()

            val friendId = readString()
            val groupId = readString()

            // The marker is read first and the value only when it is nonzero, so a null field
            // consumes one int, matching the writer.
            val groupType = if (readInt() == 0) null else readInt()

            val name = readString()
            val nickname = readString()
            val alias = readString()
            val avatar = readString()
            val avatarThumb = readString()

            val sendId = readString()
            val sendNickname = readString()
            val content = readString()

            val type = if (readInt() == 0) null else readInt()
            val sendTime = if (readInt() == 0) null else readLong()

            val nonce = readString()
            val messageId = readString()

            // Any nonzero value after the marker decodes as true.
            val isDnd = if (readInt() == 0) null else (readInt() != 0)
            val top = if (readInt() == 0) null else (readInt() != 0)
            val topTime = if (readInt() == 0) null else readLong()

            val atUserIds =
                if (readInt() == 0) null
                else {
                    // size both presizes the list and bounds the loop, so exactly size longs are
                    // consumed.
                    val size = readInt()
                    ArrayList<Long>(size).apply {
                        repeat(size) { add(readLong()) }
                    }
                }

            val hasAtUserIds = (readInt() != 0)

            val isMuted = if (readInt() == 0) null else readInt()

            val forbiddenSpeech = if (readInt() == 0) null else (readInt() != 0)
            val isBanned = if (readInt() == 0) null else (readInt() != 0)

            val reason = readString()
            val num = if (readInt() == 0) null else readInt()
            val hasGroupNotice = if (readInt() == 0) null else (readInt() != 0)

            val isSel = (readInt() != 0)

            // Named arguments rebuild the object through the constructor, so every field, isSel
            // included, comes from the parcel rather than from defaults.
            ChatBean(
                chatKey = chatKey,
                id = id,
                seq = seq,
                chatType = chatType,
                friendId = friendId,
                groupId = groupId,
                groupType = groupType,
                name = name,
                nickname = nickname,
                alias = alias,
                avatar = avatar,
                avatarThumb = avatarThumb,
                sendId = sendId,
                sendNickname = sendNickname,
                content = content,
                type = type,
                sendTime = sendTime,
                nonce = nonce,
                messageId = messageId,
                isDnd = isDnd,
                top = top,
                topTime = topTime,
                atUserIds = atUserIds,
                hasAtUserIds = hasAtUserIds,
                isMuted = isMuted,
                forbiddenSpeech = forbiddenSpeech,
                isBanned = isBanned,
                reason = reason,
                num = num,
                hasGroupNotice = hasGroupNotice,
                isSel = isSel
            )
        }

        /**
         * Supplies an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<ChatBean?> = arrayOfNulls(size)
    }
}

/** Trimmed text, or null when it is empty or the literal "null". */
fun String?.norm(): String? {
    // Trimming first means whitespace-only text ends up empty and returns null.
    val t = this?.trim()
    // Locale.ROOT keeps the check independent of the device language, so " NULL " trims to "NULL",
    // lowercases to "null" and returns null.
    if (t.isNullOrEmpty() || t.lowercase(Locale.ROOT) == "null") return null
    return t
}

/**
 * True for null, whitespace-only text or any casing of "null", the same inputs norm turns into
 * null, so hasRemark agrees with whether remarkOrEmpty is non-empty.
 */
internal fun String?.isNullOrBlankSafe(): Boolean =
    this?.trim().isNullOrEmpty() || this?.trim().equals("null", true)
