/*
 * Reducer that puts the captured UserInfoBean into the state and sets myUserId from the view
 * model; every other field is copied unchanged.
 */
package com.im.yxt.ui.screen.message.personal.info

import com.im.yxt.common.network.entity.UserInfoBean

internal class LoadLocalUserInfoSetState(
    private val userInfo: UserInfoBean,
    private val viewModel: PersonInfoViewModel,
) : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        // _myUserId is read each time the reducer runs, not when it is built.
        return p1.copy(
            userInfo = userInfo,
            myUserId = viewModel._myUserId
        )
    }
}
