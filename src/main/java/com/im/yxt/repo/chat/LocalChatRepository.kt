/*
 * Reads and writes the current user's local chat rows by passing each call to a ChatDao.
 */
package com.im.yxt.repo.chat

import android.content.Context
import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.database.AppDatabaseProvider
import com.im.yxt.database.ChatDao

class LocalChatRepository(
    private val context: Context,
    private var userId: String,
) {
    /**
     * This is resolved once, on first use, so the database is picked by the userId held at that
     * moment.
     */
    private val dao: ChatDao by lazy { AppDatabaseProvider.get(context, userId).chatDao() }

    suspend fun getByFriendId(friendId: String) = dao.getByFriendId(friendId)

    /** 获取本地已同步的列表 */
    fun getChats(): List<ChatBean> = dao.getChats()

    /** 更新单条记录 */
    suspend fun updateChat(chat: ChatBean) {
        dao.updateChat(chat)
    }

    /** 与服务器最新列表做增量同步 */
    suspend fun diffSync(serverItems: List<ChatBean>) {
        // An empty server list returns early, so stored chats are left as they are instead of
        // being synced against nothing.
        if (serverItems.isEmpty()) return
        dao.diffSync(serverItems)
    }

    suspend fun deleteByGroupId(groupId: Long) = dao.deleteByGroupId(groupId)

    suspend fun clearAll() = dao.clearAll()
}
