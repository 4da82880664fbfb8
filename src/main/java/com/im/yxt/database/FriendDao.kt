/*
 * Room DAO for the friend table. It offers a Flow and paging sources for display, one-shot reads,
 * REPLACE bulk writes, hard deletes and a soft-delete flag. Display queries put pinned friends
 * first, then trading, then mutual, and order nicknames case-insensitively.
 */
package com.im.yxt.database

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.im.yxt.common.network.entity.FriendBean
import kotlinx.coroutines.flow.Flow

@Dao
interface FriendDao {

    // --- 读取 ---
    @Query("SELECT * FROM friend ORDER BY is_pinned DESC, is_trading DESC, is_mutual DESC, nickname COLLATE NOCASE ASC")
    fun observeAll(): Flow<List<FriendBean>>

    /**
     * The keyword matches anywhere inside nickname or remarkName. Any % or _ in the keyword acts
     * as a LIKE wildcard, and an empty keyword matches every row with a non-null nickname or
     * remarkName.
     */
    @Query("""
        SELECT * FROM friend
        WHERE nickname LIKE '%' || :keyword || '%'
        OR remarkName LIKE '%' || :keyword || '%'
        ORDER BY is_pinned DESC, is_trading DESC, is_mutual DESC, nickname COLLATE NOCASE ASC
    """)
    /**
     * Room invalidates this PagingSource whenever the friend table changes, so the pager reloads.
     */
    fun search(keyword: String): PagingSource<Int, FriendBean>
    @Query("SELECT * FROM friend")
    suspend fun listAll(): List<FriendBean>

    /**
     * Returns null when no friend has this fid.
     */
    @Query("SELECT * FROM friend WHERE fid = :fid LIMIT 1")
    suspend fun getOne(fid: String): FriendBean?

    // --- 分页（按页加载、离线）---
    @Query("SELECT * FROM friend ORDER BY is_pinned DESC, is_trading DESC, is_mutual DESC, nickname COLLATE NOCASE ASC")
    fun paging(friendId: String): PagingSource<Int, FriendBean>

    // --- 写入 ---
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(list: List<FriendBean>)

    /**
     * Fids with no row are ignored, and an empty set deletes nothing.
     */
    @Query("DELETE FROM friend WHERE fid IN (:fids)")
    suspend fun deleteBatch(fids: Set<String>)

    /**
     * Only sets the flag. The row still appears in observeAll, listAll and the paging queries,
     * none of which filter on is_deleted.
     */
    @Query("UPDATE friend SET is_deleted = 1 WHERE fid = :fid")
    suspend fun softDelete(fid: String)

    /**
     * Deletes every row, which covers only the one account whose database file this is.
     */
    @Query("DELETE FROM friend")
    suspend fun clearForUser()

    /**
     * A blocking non-suspend query, so Room rejects it on the main thread. Blocked friends sort
     * first here.
     */
    @Query("SELECT * FROM friend ORDER BY is_blocked DESC, is_mutual DESC, nickname COLLATE NOCASE ASC")
    fun getAllFriends(): MutableList<FriendBean>

    // ✅ 全部好友 id
    @Query("SELECT fid FROM friend")
    suspend fun getAllFriendIds(): List<String>
    /**
     * Rows missing from list are kept, unlike ChatDao.replaceAll, which clears first.
     */
    @Transaction
    suspend fun upsertAllReplace(list: List<FriendBean>) {
        // 直接 REPLACE
        upsertAll(list)
    }
}
