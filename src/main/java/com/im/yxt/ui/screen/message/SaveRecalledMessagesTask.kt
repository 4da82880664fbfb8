/*
 * Writes the given recalled messages to the view model's local message repository with one
 * upsertAll call.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

internal class SaveRecalledMessagesTask(
    private val model: MessageViewModel,
    private val recalledMsgs: List<MessageBean>
) {
    suspend operator fun invoke() {
        model.localMsgRepo.upsertAll(recalledMsgs)
    }
}
