/*
 * Builds NoticeViewModel around a group repository resolved for the user id in the first Koin
 * parameter, which NoticeParams forwards unchanged.
 */
package com.im.yxt.koin

import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.ui.screen.message.group.notice.NoticeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val NoticeViewModelFactory = { scope: Scope, params: ParametersHolder ->
    val (userId: String) = params
    NoticeViewModel(
        scope.get<IGroupRepository>(parameters = NoticeParams(userId))
    )
}
