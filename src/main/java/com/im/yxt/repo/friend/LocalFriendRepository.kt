/*
 * Keeps this user's local friend table in step with server data and offers reads, paged search and
 * soft deletion over it. The dao getter fetches the FriendDao from AppDatabaseProvider for this
 * context and userId on every access. Writes try upsertAll first and fall back to upsertAllReplace
 * if it throws.
 */
package com.im.yxt.repo.friend

import android.content.Context
import androidx.paging.PagingSource
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.database.AppDatabaseProvider
import com.im.yxt.database.FriendDao
import kotlinx.coroutines.flow.Flow

class LocalFriendRepository(
    private val context: Context,
    private var userId: String
) {
    private val dao: FriendDao get() = AppDatabaseProvider.get(context,userId).friendDao()

    /**
     * 同步好友列表：删除本地多余数据，插入/更新网络返回的数据
     */
    suspend fun saveFromNet(netList: List<FriendBean>) {
        // Example: local ids {a, b, c} and net ids ["a", " b "] give netIds {a, b}, so only c is
        // deleted. An empty netList leaves netIds empty, so every local friend id is deleted.
        try {
            // 1. 查询本地所有 friendId
            val localIds = dao.getAllFriendIds()

            // 2. 网络返回的 friendId 集合（trim）
            val netIds = netList.map { it.friendId.trim() }.filter { it.isNotEmpty() }.toSet()

            // 3. 先插入/覆盖网络数据
            dao.upsertAll(netList)

            // 4. 删除本地多余的数据
            val toDelete = localIds.toSet() - netIds
            // If any step throws, the catch writes netList again with upsertAllReplace and does
            // not retry the delete.
            if (toDelete.isNotEmpty()) {
                dao.deleteBatch(toDelete)
            }
        } catch (e: Throwable) {
            // 出现任何异常时改用 REPLACE 方式写入网络数据
            dao.upsertAllReplace(netList)
        }
    }

    // 只插入/更新单个好友，不删除本地其他好友
    suspend fun upsert(item: FriendBean) {
        val items = listOf(item)
        try {
            dao.upsertAll(items)
        } catch (e: Throwable) {
            dao.upsertAllReplace(items)
        }
    }

    fun search(keyword: String): PagingSource<Int, FriendBean> = dao.search(keyword)

    suspend fun getAll(): List<FriendBean> = dao.listAll()

    fun observeAll(): Flow<List<FriendBean>> = dao.observeAll()

    fun getAllFriends(): List<FriendBean> = dao.getAllFriends()

    /**
     * The id is trimmed here and in softDelete, as saveFromNet trims the ids it compares.
     */
    suspend fun getOne(friendId: String): FriendBean? =
        dao.getOne(friendId.trim())

    suspend fun softDelete(friendId: String) {
        dao.softDelete(friendId.trim())
    }

    suspend fun clearForUser() {
        dao.clearForUser()
    }
}
