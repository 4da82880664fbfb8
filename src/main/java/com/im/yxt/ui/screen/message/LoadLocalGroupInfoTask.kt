/*
 * Writes a locally loaded group into message state.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.GroupBean

/**
 * 加载群信息
 */
internal class LoadLocalGroupInfoTask(private val viewModel: MessageViewModel) {

    suspend operator fun invoke(groupInfo: GroupBean) {
        viewModel.setState {
            // count is a label with a leading space, e.g. memberCount 5 gives " (5)".
            copy(
                chatName = groupInfo.displayName,
                count = " (${groupInfo.memberCount})",
                groupInfo = groupInfo
            )
        }
    }
}
