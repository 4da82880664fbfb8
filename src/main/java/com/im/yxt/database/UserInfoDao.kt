/*
 * Gives Room access to the users table: single and batch writes, Flow and PagingSource readers
 * that re-emit when the table changes, a one-shot keyword search, and column updates by id. insert
 * replaces a row with the same key, while insertAll skips users already stored, so the choice
 * decides whether existing fields get overwritten.
 */
package com.im.yxt.database

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.im.yxt.common.network.entity.UserInfoBean

import kotlinx.coroutines.flow.Flow

@Dao
interface UserInfoDao {
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insert(user: UserInfoBean)

    // 仅插入；已存在（同 id）则忽略
    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertAll(users: List<UserInfoBean>)

    @Update(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun update(user: UserInfoBean)

    @Delete
    suspend fun delete(user: UserInfoBean)

    @Query("DELETE FROM users WHERE id = :id")
    suspend fun deleteById(id: Long)

    // 列表用：流式，变化自动通知
    @Query("SELECT * FROM users ORDER BY updateTime DESC, name ASC")
    fun observeAll(): Flow<List<UserInfoBean>>   // 变化自动通知UI

    @Query("SELECT * FROM users WHERE id = :id")
    fun observeById(id: Long): Flow<UserInfoBean?>

        // 分页：无搜索时
    @Query("SELECT * FROM users ORDER BY rankScore DESC, isOnline DESC, updateTime DESC, name ASC")
    fun pagingSourceAll(): PagingSource<Int, UserInfoBean>

   // 搜索一次（非流）：关键字匹配姓名/拼音/首字母/手机尾号
    @Query(
        """
    SELECT DISTINCT u.* FROM users u
    WHERE (u.mobileTail LIKE :q OR u.name LIKE :q OR u.pinyin LIKE :q OR u.firstLetter LIKE :q) OR (u.extMobileTail LIKE :q OR u.extMobileNames LIKE :q)
    ORDER BY u.rankScore DESC, u.isOnline DESC,  u.updateTime DESC, u.name ASC
"""
            )
    /**
     * The query adds no wildcards, so q must carry its own: "%li%" matches anywhere in any listed
     * column, "li%" only as a prefix, and plain "li" only equal values.
     */
    suspend fun searchOnce(q: String): List<UserInfoBean>

    @Query("SELECT * FROM users WHERE id = :id")
    suspend fun getById(id: Long): UserInfoBean?

    @Query("SELECT * FROM users WHERE id IN (:ids)")
    suspend fun getByIds(ids: List<Long>): List<UserInfoBean>

    /**
     * Inserts with REPLACE, then reads the row back so the result reflects what the table holds,
     * falling back to the argument if the read finds nothing. The two calls are not wrapped in a
     * transaction.
     */
    suspend fun upsertAndGet(user: UserInfoBean): UserInfoBean {
        insert(user)
        return getById(user.id) ?: user
    }

    // 按手机号精确查询
    @Query("SELECT * FROM users WHERE mobile = :mobile LIMIT 1")
    suspend fun findByMobile(mobile: String): UserInfoBean?

    @Query("DELETE FROM users")
    suspend fun deleteAll()

    // 在线状态更新
    @Query("UPDATE users SET isOnline = :online WHERE id = :id")
    suspend fun updateOnline(id: Long, online: Boolean)

    // 状态/拒绝原因更新
    @Query("UPDATE users SET status = :status, rejectReason = :reason WHERE id = :id")
    suspend fun updateStatus(id: Long, status: Int, reason: String)

    // 部门/组织展示字段更新
    @Query("UPDATE users SET deptId = :deptId, deptDisplay = :deptName WHERE id = :id")
    suspend fun updateDept(id: Long, deptId: Long, deptName: String)

    // 头像字段更新
    @Query("UPDATE users SET avatar = :avatar, avatarThumb = :avatarThumb WHERE id = :id")
    suspend fun updateAvatar(id: Long, avatar: String, avatarThumb: String)

    // 昵称/签名展示字段更新
    @Query("UPDATE users SET nickName = :nickname, signature = :signature WHERE id = :id")
    suspend fun updateProfileDisplay(id: Long, nickname: String, signature: String)

    @Query("UPDATE users SET isMyFriend = :isFriend WHERE id = :id")
    suspend fun updateIsMyFriend(id: Long, isFriend: Boolean)
}
