/*
 * Gives coroutine callers access to stored UserInfoBean records in a database chosen by context
 * and userId. Every operation gets its DAO through dao(), so each call reaches the database that
 * AppDatabaseProvider returns for that pair. Suspend methods switch to Dispatchers.IO before
 * touching the DAO, while the observe and paging methods return DAO-backed flows directly. No
 * other state is kept, so the methods can be called in any order.
 */
package com.im.yxt.repo.user

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.im.yxt.common.network.entity.UserInfoBean
import com.im.yxt.database.AppDatabaseProvider
import com.im.yxt.database.UserInfoDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class LocalUserInfoRepository(
    private val context: Context,
    private var userId: String
) {
    /**
     * Looked up on each call rather than cached, so reuse of the database instance is left to
     * AppDatabaseProvider.
     */
    internal fun dao(): UserInfoDao =
        AppDatabaseProvider.get(context, userId).userInfoDao()

    // Removes any stored copy of the user before inserting the new one
    suspend fun insert(user: UserInfoBean): Unit = withContext(Dispatchers.IO) {
        delete(user)
        dao().insert(user)
	}

	suspend fun insertAll(users: List<UserInfoBean>): Unit = withContext(Dispatchers.IO) {
		dao().insertAll(users)
	}

	suspend fun update(user: UserInfoBean): Unit = withContext(Dispatchers.IO) {
		dao().update(user)
	}

	suspend fun delete(user: UserInfoBean): Unit = withContext(Dispatchers.IO) {
		dao().delete(user)
	}

	suspend fun deleteById(id: Long): Unit = withContext(Dispatchers.IO) {
		dao().deleteById(id)
	}

	suspend fun clearAll(): Unit = withContext(Dispatchers.IO) {
		dao().deleteAll()
	}

	suspend fun getById(id: Long): UserInfoBean? =
		withContext(Dispatchers.IO) { dao().getById(id) }

	/**
	 * An empty id list returns an empty result without querying the DAO at all.
	 */
	suspend fun getByIds(ids: List<Long>): List<UserInfoBean> =
		withContext(Dispatchers.IO) { if (ids.isEmpty()) emptyList() else dao().getByIds(ids) }

	suspend fun findByMobile(mobile: String): UserInfoBean? =
		withContext(Dispatchers.IO) { dao().findByMobile(mobile) }

	/**
	 * The query is wrapped in percent signs for a substring match, so "li" is passed to the DAO as
	 * "%li%".
	 */
	suspend fun searchOnce(query: String): List<UserInfoBean> =
		withContext(Dispatchers.IO) { dao().searchOnce("%$query%") }

	/**
	 * Returned without withContext, so the flow runs where it is collected unless the DAO itself
	 * moves it.
	 */
	fun observeById(id: Long): Flow<UserInfoBean?> = dao().observeById(id)

	fun observeAll(): Flow<List<UserInfoBean>> = dao().observeAll()

	/**
	 * The factory calls dao() and builds a new paging source each time the Pager asks, which
	 * Paging needs after every invalidation.
	 */
	fun pagerAll(pageSize: Int = 30): Flow<PagingData<UserInfoBean>> =
		Pager(
			config = PagingConfig(pageSize = pageSize),
			pagingSourceFactory = { dao().pagingSourceAll() }
		).flow

	suspend fun updateOnline(id: Long, online: Boolean): Unit = withContext(Dispatchers.IO) {
		dao().updateOnline(id, online)
	}

	suspend fun updateIsMyFriend(id: Long, isFriend: Boolean): Unit = withContext(Dispatchers.IO) {
		dao().updateIsMyFriend(id, isFriend)
	}

	suspend fun updateAvatar(id: Long, avatar: String, avatarThumb: String): Unit = withContext(Dispatchers.IO) {
		dao().updateAvatar(id, avatar, avatarThumb)
	}

	suspend fun updateProfileDisplay(id: Long, nickname: String, signature: String): Unit = withContext(Dispatchers.IO) {
		dao().updateProfileDisplay(id, nickname, signature)
	}

	suspend fun updateDept(id: Long, deptId: Long, deptName: String): Unit = withContext(Dispatchers.IO) {
		dao().updateDept(id, deptId, deptName)
	}

	suspend fun updateStatus(id: Long, status: Int, reason: String): Unit = withContext(Dispatchers.IO) {
		dao().updateStatus(id, status, reason)
	}

	suspend fun upsertAndGet(user: UserInfoBean): UserInfoBean = withContext(Dispatchers.IO) {
		dao().upsertAndGet(user)
	}
}
