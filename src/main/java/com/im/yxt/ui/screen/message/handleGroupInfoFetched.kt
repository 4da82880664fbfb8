/*
 * Handles fetched group info, starting follow-up fetches before saving the bean to state and local
 * storage.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.ui.screen.message.group.GroupUtils

suspend fun MessageViewModel.handleGroupInfoFetched(bean: GroupBean) {
    if (GroupUtils.isGroupManager(bean, DataCenter.myUserId.toString())) {
        fetchGroupApplyCount()
    }
    // Compares against the owner in the old state, so this check must run before setState replaces
    // groupInfo.
    if (bean.ownerId != this@handleGroupInfoFetched.viewState.value.groupInfo.ownerId) {
        fetchGroupMembers()
    }
    setState(FetchGroupInfoUpdate(bean))
    localGroupInfoRepo.upsert(bean)
}
