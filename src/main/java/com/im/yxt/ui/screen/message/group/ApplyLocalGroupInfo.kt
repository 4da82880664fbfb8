/*
 * Copies a fetched GroupBean into the screen state in one setState call, along with the manager
 * flag and the pin-to-top and do-not-disturb switches.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.network.entity.GroupBean

internal class ApplyLocalGroupInfo(private val viewModel: GroupSettingViewModel) :
    suspend (GroupBean) -> Unit {
    override suspend fun invoke(bean: GroupBean) {
        viewModel.setState {
            // The manager check runs inside the setState block against the bean passed in, not the
            // groupInfo already held in state.
            val isManager = GroupUtils.isGroupManager(bean, viewModel._myUserId.toString())
            val isTop = bean.top.orFalse()
            val dnd = bean.isDnd.orFalse()
            copy(
                groupInfo = bean,
                isCurrentManager = isManager,
                isTop = isTop,
                isDnd = dnd
            )
        }
    }
}
