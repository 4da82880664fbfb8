/*
 * Defines the chat repository contract: a suspend call that yields the chat list as a Flow, and
 * chat actions that each yield a Flow.
 */
package com.im.yxt.repo.chat

import com.im.yxt.common.network.entity.ChatBean
import kotlinx.coroutines.flow.Flow

interface IChatRepository {

    /** 基于服务器最新数据同步列表（网络），返回 Flow */
    suspend fun getChatsFlow(userId: String): Flow<List<ChatBean>>

    /**
     * Action calls return Flow<Any?>, so callers get an untyped result rather than data.
     */
    suspend fun oneKeyRead(): Flow<Any?>

    suspend fun deleteAllMsg(): Flow<Any?>

    suspend fun hideGroupChat(groupId: Long): Flow<Any?>

    suspend fun hidePrivateChat(friendId: Long): Flow<Any?>

    suspend fun delGroupChat(groupId: Long, cancelTop: Boolean): Flow<Any?>

    suspend fun delPrivateChat(friendId: Long, cancelTop: Boolean): Flow<Any?>
}
