/*
 * Reducer that copies a group bean into message state; for five members, count becomes " (5)",
 * including the leading space.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.GroupBean

class FetchGroupInfoUpdate(
    private val bean: GroupBean,
) : (MessageContract.State) -> MessageContract.State {
    override fun invoke(state: MessageContract.State) = state.copy(
        chatName = bean.displayName,
        count = " (${bean.memberCount})",
        groupInfo = bean
    )

}
