/*
 * Persists the current user's info through the view model's local user source; the success handler
 * runs it on the IO dispatcher.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.UserInfoBean

// 持久化用户信息到本地库
internal class SaveMyUserInfoTask(
    private val model: MessageViewModel,
    private val bean: UserInfoBean
) {
    suspend operator fun invoke() {
        model.localUserSource.saveUserInfo(bean)
    }
}
