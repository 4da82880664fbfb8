/*
 * A state reducer that opens the agree-invite dialog for the given message and leaves all other
 * fields unchanged.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

class MessageClickStateUpdate(
    private val msg: MessageBean,
) : (MessageContract.State) -> MessageContract.State {

    override fun invoke(state: MessageContract.State) =
        state.copy(
            isShowDialogAgreeInvite = true,
            agreeInviteMsg = msg,
        )
}
