/*
 * Sends the accept-invite request for one invite message through the view model's group
 * repository. It hands the result to subscribe, paired with this package's success and error
 * handlers.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.entity.AgreeInviteReq
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.subscribe

internal class AgreeInviteRequest(
    private val agreeInviteMsg: MessageBean,
    private val model: MessageViewModel,
) {
    suspend operator fun invoke() {
        // groupId goes through orZero, so a missing group id still produces a request. The
        // message's senderId and true fill the other two request fields.
        val joinGroupEx = agreeInviteMsg.joinGroupExJson
        subscribe(
            model.groupRepo.agreeInvite(
                AgreeInviteReq(
                    joinGroupEx.groupId.orZero(),
                    agreeInviteMsg.senderId,
                    true
                )
            ),
            AgreeInviteSuccessHandler(),
            AgreeInviteErrorHandler()
        )
    }
}
