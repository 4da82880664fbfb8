package com.im.yxt.ui.screen.message.group

import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.network.entity.GroupBean

internal class ApplyLocalGroupInfo(private val viewModel: GroupSettingViewModel) :
    suspend (GroupBean) -> Unit {
    override suspend fun invoke(bean: GroupBean) {
        viewModel.setState {
            val isManager = GroupUtils.isGroupManager(bean, viewModel._myUserId.toString())
            // Null top and dnd flags count as off.
            val isTop = bean.top.orFalse()
            val dnd = bean.isDnd.orFalse()
            // Null or any type other than 1 marks the group not normal; for example, type 2 gives
            // true.
            val isNotNormal = bean.type == null || bean.type != 1
            copy(
                group = bean,
                isManager = isManager,
                isTop = isTop,
                isNotNormal = isNotNormal,
                isDnd = dnd
            )
        }
    }
}
