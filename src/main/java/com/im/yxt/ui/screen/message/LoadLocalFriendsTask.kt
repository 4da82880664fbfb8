/*
 * Loads the local friend list into message state, picks the friend whose id matches peerId, and
 * asks for a remote fetch when none matches.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.network.entity.FriendBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载好友列表
 */
internal class LoadLocalFriendsTask(private val viewModel: MessageViewModel) {

    suspend operator fun invoke() {
        val friendList = viewModel.localFriendRepo.getAllFriends()
        // 查找当前会话的好友
        val currFriend = friendList.firstOrNull { it.friendId == "${viewModel.peerId}" }
        // 如果还没加载到好友，去远程获取一下
        if (currFriend == null || friendList.isEmpty()) {
            // An empty list also leaves currFriend null, so both cases lead to this fetch.
            viewModel.fetchFriends()
        }
        withContext(Dispatchers.Main) {
            viewModel.setState {
                // A missing friend becomes FriendBean("0") with online false.
                copy(
                    friendList = friendList,
                    friendInfo = currFriend ?: FriendBean("0"),
                    online = currFriend?.online.orFalse()
                )
            }
        }
    }
}
