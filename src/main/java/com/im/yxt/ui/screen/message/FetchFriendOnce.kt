package com.im.yxt.ui.screen.message

import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.network.entity.FriendBean

    internal fun MessageViewModel.fetchFriendOnce(it: FriendBean) {
        setState {
            // Title comes from displayName; a missing online flag falls back through orFalse.
            copy(
                title = it.displayName,
                friend = it,
                online = it.online.orFalse(),
            )
        }
    }
