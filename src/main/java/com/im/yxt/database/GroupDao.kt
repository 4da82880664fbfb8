/*
 * Room DAO for the group table, backtick-quoted because GROUP is an SQL keyword. It offers Flows
 * that re-emit on any table change, suspend reads, REPLACE upserts, and updates for the pin and
 * do-not-disturb flags. Lists put pinned groups first, then the newest last_message_time.
 */
package com.im.yxt.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.im.yxt.common.network.entity.GroupBean
import kotlinx.coroutines.flow.Flow

@Dao
interface GroupDao {

    @Query("SELECT * FROM `group` ORDER BY is_top DESC, last_message_time DESC")
    fun observeAll(): Flow<List<GroupBean>>

    /**
     * Emits null while no row exists and emits again once the group is inserted.
     */
    @Query("SELECT * FROM `group` WHERE groupId = :groupId LIMIT 1")
    fun observeGroup(groupId: Long): Flow<GroupBean?>

    /**
     * A substring match on name or notice, capped at 200 rows. A blank kw returns the first 200
     * rows with a non-null name or notice.
     */
    @Query("""
        SELECT * FROM `group`
        WHERE name LIKE '%' || :kw || '%' OR notice LIKE '%' || :kw || '%'
        ORDER BY is_top DESC, last_message_time DESC
        LIMIT 200
    """)
    fun search(kw: String): Flow<List<GroupBean>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(group: GroupBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(groups: List<GroupBean>)

    /**
     * Room binds the Boolean as 1 or 0, and the update does nothing when groupId has no row.
     */
    @Query("UPDATE `group` SET is_top = :top WHERE groupId = :groupId")
    suspend fun setTop(groupId: Long, top: Boolean)

    @Query("UPDATE `group` SET isDnd = :dnd WHERE groupId = :groupId")
    suspend fun setDnd(groupId: Long, dnd: Boolean)
    @Query("select * from `group`")
    suspend fun getAll(): List<GroupBean>
    /**
     * Removes only the group row. Its members in group_member and any chat row stay until those
     * DAOs delete them.
     */
    @Query("DELETE FROM `group` WHERE groupId = :groupId")
    suspend fun delete(groupId: Long)
    @Query("DELETE FROM `group` ")
    suspend fun clearAll()
    /**
     * One-shot read. getGroupFlow below runs the same query as observeGroup.
     */
    @Query("SELECT * FROM `group` WHERE groupId = :groupId LIMIT 1")
    suspend fun getGroup(groupId: Long): GroupBean?

    @Query("SELECT * FROM `group` WHERE groupId = :groupId LIMIT 1")
    fun getGroupFlow(groupId: Long): Flow<GroupBean?>
}
