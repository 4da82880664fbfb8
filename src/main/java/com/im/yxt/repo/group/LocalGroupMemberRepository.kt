/*
 * Wraps the per-user GroupMemberDao for storing, observing, searching, muting and deleting group
 * members. Each dao access re-fetches the DAO from AppDatabaseProvider for this context and
 * userId. Inside the methods that take a userId: Long parameter, that name means the member's id
 * and hides the String property, which only the dao getter uses.
 */
package com.im.yxt.repo.group

import android.content.Context
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.database.AppDatabaseProvider
import com.im.yxt.database.GroupMemberDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class LocalGroupMemberRepository(
    private val context: Context,
    private var userId: String
) {

    private val dao: GroupMemberDao get() = AppDatabaseProvider.get(context,userId).groupMemberDao()

    suspend fun upsert(member: GroupMemberBean) {
        dao.upsert(member)
    }

    /**
     * Replaces a whole group's members. The group id comes from the first member, so all members
     * must share one group. An empty list returns before deleting, so it never clears a group.
     */
    suspend fun upsertAll(members: List<GroupMemberBean>) {
        if (members.isEmpty()) return
        // 删除旧的该群成员
        val groupId = members.first().groupId
        dao.deleteByGroup(groupId)
        // 插入新的成员
        dao.upsertAll(members)
    }

    fun observeMember(groupId: Long, userId: Long): Flow<GroupMemberBean?> =
        dao.observeMember(groupId, userId)

    suspend fun getMember(groupId: Long, userId: Long): GroupMemberBean? =
        dao.getMember(groupId, userId)

    /**
     * Only this observer moves the upstream query to Dispatchers.IO with flowOn; observeMember
     * does not.
     */
    fun observeMembers(groupId: Long): Flow<List<GroupMemberBean>> =
        dao.observeMembers(groupId).flowOn(Dispatchers.IO)

    fun getMembers(groupId: Long): List<GroupMemberBean>? = dao.getMembers(groupId)

    fun searchMembers(groupId: Long, keyword: String): Flow<List<GroupMemberBean>?> {
        // The keyword is wrapped in % wildcards for a substring match, e.g. "li" becomes "%li%".
        // An empty keyword gives "%%".
        return dao.searchMembers(groupId, "%$keyword%")
    }

    suspend fun setMuted(groupId: Long, userId: Long, muted: Boolean) {
        // The Boolean is stored as an Int: 1 for muted, 0 for not muted.
        dao.setMuted(groupId, userId, if (muted) 1 else 0)
    }

    suspend fun delete(groupId: Long, userId: Long) {
        dao.delete(groupId, userId)
    }

    suspend fun deleteMembers(groupId: Long, userIds: List<Long>) {
        dao.deleteMembers(groupId, userIds)
    }

    suspend fun deleteByGroup(groupId: Long) {
        dao.deleteByGroup(groupId)
    }
    suspend fun clearAll() {
        dao.clearAll()
    }

}
