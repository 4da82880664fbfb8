/*
 * Reducer that sets isIdentified from whether the loaded user info carries an ID number.
 */
package com.im.yxt.ui.screen.main

import com.im.yxt.common.network.entity.UserInfoBean

/** 认证状态更新逻辑 */
internal class IdentifyStateUpdate(private val bean: UserInfoBean) :
    (MainContract.State) -> MainContract.State {
    override fun invoke(prev: MainContract.State): MainContract.State {
        // A null idNo and an empty idNo both give false.
        return prev.copy(isIdentified = !bean.idNo.isNullOrEmpty())
    }
}
