/*
 * Room DAO for the chat list: pinned rows sort first, then the most recent last_time. Two methods
 * keep the local list in step with the server. replaceAll wipes the table and reinserts. diffSync
 * deletes keys the server no longer sends and upserts the rest. Each sync runs in one transaction,
 * so a failure midway rolls back both steps.
 */
package com.im.yxt.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.im.yxt.common.network.entity.ChatBean

@Dao
interface ChatDao {

    // ✅ 全量读取
    @Query("SELECT * FROM chat ORDER BY is_top DESC, last_time DESC")
    fun getChats(): List<ChatBean>

    // ✅ 清空
    @Query("DELETE FROM chat")
    suspend fun clearAll()

    // ✅ 指定 chatKey(group_xxx / dm_xxx)
    @Query("DELETE FROM chat WHERE chatKey IN (:chatKeys)")
    suspend fun deleteByChatKey(chatKeys: List<String>)


    // ✅ 批量入库
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(list: List<ChatBean>)

    /**
     * REPLACE deletes the conflicting row and inserts the new one, so every column comes from
     * item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(item: ChatBean)

    @Transaction
    suspend fun replaceAll(list: List<ChatBean>) {
        // Clearing first removes chats the server no longer returns. An empty list leaves the
        // table empty.
        clearAll()          // ❗一定要先清空
        upsertAll(list)    // 再插入服务器最新数据
    }

    // ✅ 与服务器数据差量同步
    @Transaction
    suspend fun diffSync(serverItems: List<ChatBean>) {

        // 本地 chatKey
        val localKeys = getChats().map { it.chatKey }.toSet()

        // 服务器 chatKey
        val serverKeys = serverItems.map { it.chatKey }.toSet()

        // 本地多出来的 = 删除
        val deleteKeys = localKeys - serverKeys
        // Example: local {group_1, dm_2} and server {dm_2, dm_3} delete group_1, then upsert dm_2
        // and dm_3.
        if (deleteKeys.isNotEmpty()) {
            deleteByChatKey(deleteKeys.toList())
        }

        // An empty server list has therefore already deleted every local row, and nothing is
        // inserted.
        if (serverItems.isEmpty()) return

        upsertAll(serverItems)
    }

    // ✅ 私聊 friendId
    @Query("SELECT * FROM chat WHERE private_friend_id = :friendId LIMIT 1")
    suspend fun getByFriendId(friendId: String): ChatBean?

    @Query("DELETE FROM chat WHERE group_id = :groupId")
    suspend fun deleteByGroupId(groupId: Long)
    @Update
    suspend fun updateChat(chat: ChatBean)
}
