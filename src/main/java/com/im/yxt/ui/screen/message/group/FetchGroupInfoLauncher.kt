/*
 * Applies a fetched group bean in three steps: it updates the settings state right away, stores
 * the bean on the IO dispatcher, and, for event-driven fetches, shares it.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.network.entity.GroupBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun GroupSettingViewModel.fetchGroupInfoLauncher(
    bean: GroupBean,
    isFromEvent: Boolean
) {
    setState {
        fetchGroupInfoStateUpdate(bean = bean, state = this)
    }
    withContext(context = Dispatchers.IO) {
        fetchGroupInfoUpsertBlock(bean = bean)
    }
    // Only event-driven fetches set GroupUtils.groupInfo and broadcast a BackGroupInfo event with
    // the same bean.
    if (isFromEvent) {
        GroupUtils.groupInfo = bean
        CommonEventBus.tryEmit(event = CommonEvent.BackGroupInfo(groupInfo = bean))
    }
}
