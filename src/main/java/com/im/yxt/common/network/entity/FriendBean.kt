package com.im.yxt.common.network.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * 好友实体：好友列表接口、名片消息内容（JSON）与本地 friend 表共用。
 * 列名与 FriendDao 的 SQL 一致（fid、remarkName、is_pinned …）。
 */
@Entity(tableName = "friend")
data class FriendBean(
    val userId: String = "",
    val userAccount: String = "",
    @PrimaryKey @ColumnInfo(name = "fid") val friendId: String = "",
    val id: String = "",
    val nickname: String? = null,
    @SerializedName(value = "alias", alternate = ["remark", "remarks", "note", "remarkName"])
    @ColumnInfo(name = "remarkName") val alias: String? = null,
    val avatar: String? = null,
    val online: Boolean? = null,
    @ColumnInfo(name = "is_pinned") val isTop: Boolean = false,
    val isDnd: Boolean? = null,
    @ColumnInfo(name = "is_blocked") val isBlockUser: Boolean? = null,
    @ColumnInfo(name = "is_trading") val isTrading: Boolean? = null,
    @ColumnInfo(name = "is_mutual") val isMutual: Boolean? = null,
    @ColumnInfo(name = "is_deleted") val deleted: Boolean? = null,
) {
    // 显示名：备注 > 昵称 > 空串
    val displayName: String
        get() = alias.norm() ?: nickname.norm() ?: ""
}
