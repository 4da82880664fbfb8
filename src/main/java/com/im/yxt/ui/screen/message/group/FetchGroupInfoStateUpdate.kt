/*
 * Builds a copy of the settings state from a group bean, checking manager status for the current
 * user and setting the top and do-not-disturb flags.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.network.entity.GroupBean

internal inline fun GroupSettingViewModel.fetchGroupInfoStateUpdate(bean: GroupBean, state: GroupSettingContract.State) = state.copy(
    groupInfo = bean,
    isCurrentManager = GroupUtils.isGroupManager(groupBean = bean, userId = _myUserId.toString()),
    isTop = bean.top.orFalse(),
    isDnd = bean.isDnd.orFalse()
)
