/*
 * Overwrites one slot of the shared message list in place with the failed message.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.im.yxt.common.network.entity.MessageBean

//先更新UI
class ReplaceWithFailedMessageInList(
    private val messageList: SnapshotStateList<MessageBean>,
    private val idx: Int,
    private val failedMsg: MessageBean
) {
    operator fun invoke() = let {
        // An idx outside the list bounds throws here.
        messageList[idx] = failedMsg
    }
}
