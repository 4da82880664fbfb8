/*
 * Success handler for the current user's info: it applies the info to state first, then persists
 * it on the IO dispatcher.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.UserInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 处理用户信息获取成功
internal class FetchMyUserInfoSuccess(
    private val model: MessageViewModel
) {
    /**
     * Suspends until the local save is done, so the caller resumes only after the info is
     * persisted.
     */
    suspend operator fun invoke(bean: UserInfoBean) {
        model.setState(SetMyUserInfoState(bean))
        withContext(Dispatchers.IO) { SaveMyUserInfoTask(model, bean).invoke() }
    }
}
