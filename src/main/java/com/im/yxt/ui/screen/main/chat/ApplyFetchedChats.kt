/*
 * Hands fetched chats to setChats, diff-syncs them into the local repository on the IO dispatcher,
 * optionally opens a group's chat, then ends loading.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.common.network.entity.GroupBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 应用拉取到的会话列表：刷新 UI、持久化到本地，并按需跳转到会话。
 *
 * @param list 拉取到的会话列表
 * @param groupBean 非 null 时跳转到该群组对应的会话
 */
internal suspend fun ChatsViewModel.applyFetchedChats(list: List<ChatBean>, groupBean: GroupBean?) {
    setChats(list)

    withContext(Dispatchers.IO) {
        localChatRepo.diffSync(list)
    }

    groupBean?.let {
        // Only the first chat whose peer id equals the group id is opened; no match opens nothing.
        list.firstOrNull { chat -> chat.peerIdLong == groupBean.id }?.let(::gotoMessageScreen)
    }
    setState(FetchChatsDone)
}
