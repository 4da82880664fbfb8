/*
 * Copies a fetched friend's display name, full record and online flag into the message screen
 * state.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.network.entity.FriendBean

    internal fun MessageViewModel.fetchFriendOnce(it: FriendBean) {
        setState {
            copy(
                chatName = it.displayName,
                friendInfo = it,
                online = it.online.orFalse(),
            )
        }
    }
