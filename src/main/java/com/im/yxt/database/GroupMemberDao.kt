/*
 * Room DAO for group members, addressed by groupId and userId. Lists put the highest role first
 * and the earliest joinTime first within a role. It also offers live Flows, a capped keyword
 * search, REPLACE upserts, a mute update, and deletes by member, by group or for the whole table.
 */
package com.im.yxt.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.im.yxt.common.network.entity.GroupMemberBean
import kotlinx.coroutines.flow.Flow

@Dao
interface GroupMemberDao {

    /**
     * A blocking non-suspend query, so it must run off the main thread.
     */
    @Query("SELECT * FROM group_member WHERE groupId = :groupId ORDER BY role DESC, joinTime ASC")
    fun getMembers(groupId: Long): List<GroupMemberBean>


    @Query("SELECT * FROM group_member WHERE groupId = :groupId ORDER BY role DESC, joinTime ASC")
    fun observeMembers(groupId: Long): Flow<List<GroupMemberBean>>

    /**
     * Returns null when this user has no row in this group.
     */
    @Query("SELECT * FROM group_member WHERE groupId = :groupId AND userId = :userId LIMIT 1")
    suspend fun getMember(groupId: Long, userId: Long): GroupMemberBean?

    @Query("SELECT * FROM group_member WHERE groupId = :groupId AND userId = :userId LIMIT 1")
    fun observeMember(groupId: Long, userId: Long): Flow<GroupMemberBean?>

    /**
     * Matches kw inside nickname or remark within one group only, at most 300 rows. % and _ in kw
     * act as wildcards.
     */
    @Query("""
        SELECT * FROM group_member
        WHERE groupId = :groupId AND (nickname LIKE '%' || :kw || '%' OR remark LIKE '%' || :kw || '%')
        ORDER BY role DESC, joinTime ASC LIMIT 300
    """)
    fun searchMembers(groupId: Long, kw: String): Flow<List<GroupMemberBean>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(member: GroupMemberBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(members: List<GroupMemberBean>)

    /**
     * muted is written as a raw integer. A missing member row means nothing changes.
     */
    @Query("UPDATE group_member SET muted = :muted WHERE groupId = :groupId AND userId = :userId")
    suspend fun setMuted(groupId: Long, userId: Long, muted: Int)

    @Query("DELETE FROM group_member WHERE groupId = :groupId AND userId = :userId")
    suspend fun delete(groupId: Long, userId: Long)

    /**
     * Clears the whole member list of one group. The group row itself is left alone.
     */
    @Query("DELETE FROM group_member WHERE groupId = :groupId")
    suspend fun deleteByGroup(groupId: Long)
    /**
     * Empties the members of every group in this account's database.
     */
    @Query("DELETE FROM group_member ")
    suspend fun clearAll()
    /**
     * An empty userIds deletes nothing, and ids outside groupId are untouched.
     */
    @Query("DELETE FROM group_member WHERE groupId = :groupId AND userId IN (:userIds)")
    suspend fun deleteMembers(groupId: Long, userIds: List<Long>)
}
