/*
 * Returns a state copy holding the new group bean and whether the current user manages that group.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.common.network.entity.GroupBean

fun updateGroupInfoMapState(
    state: GroupSettingContract.State,
    bean: GroupBean,
    model: GroupSettingViewModel,
): GroupSettingContract.State {
    return state.copy(
        groupInfo = bean,
        isCurrentManager = GroupUtils.isGroupManager(bean, model._myUserId.toString())
    )
}
