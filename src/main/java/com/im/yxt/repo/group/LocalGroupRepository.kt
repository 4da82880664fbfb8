/*
 * Wraps the per-user GroupDao for storing, observing, searching, flagging and deleting groups.
 * Each dao access fetches the DAO from AppDatabaseProvider with this context and userId.
 * getGroupFlow and observeAll apply flowOn(Dispatchers.IO), while observeGroup and search return
 * the DAO flow unchanged.
 */
package com.im.yxt.repo.group

import android.content.Context
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.database.AppDatabaseProvider
import com.im.yxt.database.GroupDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class LocalGroupRepository(
    private val context: Context,
    private var userId: String
) {
    private val dao: GroupDao get() = AppDatabaseProvider.get(context,userId).groupDao()

    suspend fun upsert(group: GroupBean) {
        dao.upsert(group)
    }
    /**
     * An empty list skips the dao call. Unlike the member version, it deletes nothing first, so
     * groups absent from the list stay stored.
     */
    suspend fun upsertAll(groups: List<GroupBean>) {
        if (groups.isEmpty()) return
        dao.upsertAll(groups)
    }

    fun observeGroup(groupId: Long): Flow<GroupBean?> {
        return dao.observeGroup(groupId)
    }

    suspend fun getGroup(groupId: Long): GroupBean? {
        return dao.getGroup(groupId)
    }

    fun getGroupFlow(groupId: Long): Flow<GroupBean?> {
        // Same Flow<GroupBean?> type as observeGroup, but upstream work runs on Dispatchers.IO.
        return dao.getGroupFlow(groupId).flowOn(Dispatchers.IO)
    }

    fun observeAll(): Flow<List<GroupBean>> {
        return dao.observeAll().flowOn(Dispatchers.IO)
    }

    suspend fun getAll(): List<GroupBean> {
        return dao.getAll()
    }

    suspend fun setTop(groupId: Long, top: Boolean) {
        dao.setTop(groupId, top)
    }

    suspend fun setDnd(groupId: Long, dnd: Boolean) {
        dao.setDnd(groupId, dnd)
    }

    suspend fun delete(groupId: Long) {
        dao.delete(groupId)
    }

    fun search(keyword: String): Flow<List<GroupBean>> {
        // Wraps the keyword in % wildcards, e.g. "abc" becomes "%abc%".
        return dao.search("%${keyword}%")
    }
    suspend fun clearAll() {
        dao.clearAll()
    }
}
