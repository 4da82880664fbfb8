/*
 * Reducer that returns a copy of the message screen state with its user info replaced and every
 * other field unchanged.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.UserInfoBean

// 更新用户信息状态
internal class SetMyUserInfoState(
    private val userInfo: UserInfoBean
) : (MessageContract.State) -> MessageContract.State {
    override fun invoke(state: MessageContract.State): MessageContract.State {
        return state.copy(userInfo = userInfo)
    }
}
