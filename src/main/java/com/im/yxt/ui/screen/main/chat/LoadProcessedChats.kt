/*
 * Reads chats from the local repository, then runs preprocessChats on them, logging the query time
 * with the chat count and the preprocessing time.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.common.network.entity.ChatBean

import timber.log.Timber

/**
 * 从数据库加载会话列表并预处理（含耗时日志）。
 */
internal suspend fun ChatsViewModel.loadProcessedChats(): List<ChatBean> {

    val t1 = System.currentTimeMillis()
    val chats = localChatRepo.getChats()
    Timber.d("ChatsViewModel loadLocalChats: 数据库查询耗时 ${System.currentTimeMillis() - t1}ms, 会话数量: ${chats.size}")

    // 预处理
    val t2 = System.currentTimeMillis()
    // The caller gets this preprocessed list, not the raw query result.
    val getChats = preprocessChats(chats)
    val t3 = System.currentTimeMillis()
    Timber.d("ChatsViewModel loadLocalChats: 预处理耗时 ${t3 - t2}ms")
    return getChats
}
