/*
 * Reacts to a created group by refetching chats with that group passed along.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.common.network.entity.GroupBean

internal suspend fun ChatsViewModel.onGroupCreated(bean: GroupBean) {
    fetchChats(bean)
}
