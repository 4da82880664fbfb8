/*
 * Stores the locally loaded user info in message state.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.UserInfoBean

internal class LoadLocalMyUserInfoTask(
    private val viewModel: MessageViewModel
) {

    suspend operator fun invoke(bean: UserInfoBean?) {
        // A null bean leaves state unchanged.
        bean?.let {
            viewModel.setState { copy(userInfo = it) }
        }
    }
}
