package com.im.yxt.repo.chat

import com.im.yxt.common.network.apiFlow
import com.im.yxt.common.network.base.retrofit.ApiService
import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.ui.screen.main.chat.ChatsContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ChatRepository(
    private val api: ApiService,
    myUserId: String,
) : IChatRepository {

    override suspend fun getChatsFlow(userId: String): Flow<List<ChatBean>> {
          // The mapping runs on each list emitted by apiFlow, and every item leaves with id and
          // chatKey set.
          return apiFlow { api.getChats(userId) }.map{list->
              list.map { chat->
                    // Without a server id, the key is derived from the friend, group or chat type
                    when {
                        // A server id takes priority and is copied into chatKey, so both fields
                        // always hold the same key.
                        !chat.id.isNullOrEmpty() -> chat.copy(chatKey = chat.id!!)
                        chat.chatType == ChatsContract.ChatType.PRIVATE.type -> chat.copy(
                            id = chat.friendId.toString(),
                            chatKey = chat.friendId.toString()
                        )
                        // Group chats without an id are keyed by groupId, the same way private
                        // chats use friendId.
                        chat.chatType == ChatsContract.ChatType.GROUP.type -> chat.copy(
                            id = chat.groupId.toString(),
                            chatKey = chat.groupId.toString()
                        )
                        else -> chat.copy(
                            id = chat.chatType.toString(),
                            chatKey = chat.chatType.toString()
                        )
                    }
              }
          }
    }

    override suspend fun oneKeyRead(): Flow<Any?> = apiFlow { api.oneKeyRead() }

    override suspend fun deleteAllMsg(): Flow<Any?> =
        apiFlow { api.deleteAllMsg() }

    override suspend fun hideGroupChat(groupId: Long): Flow<Any?> =
        apiFlow { api.hideGroupChat(groupId) }

    override suspend fun hidePrivateChat(friendId: Long): Flow<Any?> =
        apiFlow { api.hidePrivateChat(friendId) }

    override suspend fun delGroupChat(
        groupId: Long,
        cancelTop: Boolean
    ): Flow<Any?> = apiFlow { api.delGroupChat(groupId, cancelTop) }

    override suspend fun delPrivateChat(
        friendId: Long,
        cancelTop: Boolean
    ): Flow<Any?> = apiFlow { api.delPrivateChat(friendId, cancelTop) }
}
