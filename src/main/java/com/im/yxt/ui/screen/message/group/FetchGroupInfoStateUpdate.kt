package com.im.yxt.ui.screen.message.group

import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.network.entity.GroupBean

internal inline fun GroupSettingViewModel.fetchGroupInfoStateUpdate(bean: GroupBean, state: GroupSettingContract.State) = state.copy(
    group = bean,
    isManager = GroupUtils.isGroupManager(group = bean, userId = _myUserId.toString()),
    top = bean.top.orFalse(),
    dnd = bean.isDnd.orFalse()
)
