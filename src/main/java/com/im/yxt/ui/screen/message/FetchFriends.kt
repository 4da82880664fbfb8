/*
 * Shows a fetched friend list in screen state first, then saves it through the local friend
 * repository.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.FriendBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

    internal suspend fun MessageViewModel.fetchFriends(data: List<FriendBean>) {
        setState {
            copy(friendList = data)
        }
        // The save runs on the IO dispatcher, and the suspending caller waits until it finishes.
        withContext(Dispatchers.IO) {
            localFriendRepo.saveFromNet(data)
        }
    }
