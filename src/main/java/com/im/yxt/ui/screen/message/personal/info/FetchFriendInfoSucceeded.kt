/*
 * Copies the friend's isBlockUser flag, passed through orFalse, into isBlackList in the view
 * state; copy keeps every other state field as it was.
 */
package com.im.yxt.ui.screen.message.personal.info

import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.network.entity.FriendBean

internal class FetchFriendInfoSucceeded(private val viewModel: PersonInfoViewModel) {
    suspend operator fun invoke(friendBean: FriendBean) {
        viewModel.setState {
            copy(isBlackList = friendBean.isBlockUser.orFalse())
        }
    }
}
