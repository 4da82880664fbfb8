/*
 * Checks only the messages already in the view state's list, not the database, and sends all
 * matching ids to the repository in one batch.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.bus.MessageEvent
import com.im.yxt.common.network.entity.MessageBean

// Removes failed local copies whose nonce the server returned under a different message id.
internal suspend fun deleteStaleFailedMessages(
    serverMessages: List<MessageBean>,
    model: MessageViewModel,
    e: MessageEvent
) {
    val serverNonces = serverMessages.map { it.nonce }.toSet()

    // For example, a local message with id 5 and status -1 whose nonce the server returned under
    // id 9 is selected, so id 5 is deleted.
    val toDeleteIds = model.viewState.value.messageList
        .filter { local ->
            local.nonce in serverNonces && local.status == -1
        }
        .filter { local ->
            serverMessages.none { server ->
                server.messageId == local.messageId
            }
        }
        .map { it.messageId }

    if (toDeleteIds.isNotEmpty()) {
        // The cast expects a HistoryLoaded event; any other event type throws here.
        model.localMsgRepo.hardDeleteMessagesBatch((e as MessageEvent.HistoryLoaded).chatType, e.peerId, toDeleteIds)
    }
}
