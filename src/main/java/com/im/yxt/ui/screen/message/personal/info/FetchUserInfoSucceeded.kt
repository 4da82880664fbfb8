/*
 * Stores the fetched user info and the current user's id in view state, saves the info to the
 * local user repository, and, only when isMyFriend holds, goes on to fetchFriendInfo.
 */
package com.im.yxt.ui.screen.message.personal.info

import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.network.entity.UserInfoBean

internal class FetchUserInfoSucceeded(private val viewModel: PersonInfoViewModel) {
    suspend operator fun invoke(userInfoBean: UserInfoBean) {
        viewModel.setState {
            copy(
                userInfo = userInfoBean,
                myUserId = viewModel._myUserId
            )
        }
        viewModel.localUserRepo.insert(userInfoBean)
        if (userInfoBean.isMyFriend.orFalse()) {
            viewModel.fetchFriendInfo()
        }
    }
}
