/*
 * Reducer that returns a copy of the message screen state holding the given unread group-apply
 * count bean.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.ApplyNotReadCountBean

class FetchGroupApplyCountUpdate(
    private val bean: ApplyNotReadCountBean,
) : (MessageContract.State) -> MessageContract.State {
    override fun invoke(state: MessageContract.State) = state.copy(applyGroupNotReadCountInfo = bean)
}
