/*
 * Renders one chat row by its position in the lazy list. It looks up the MessageBean at that
 * position, marks the row selected when its messageId is in selectedIds, and hands it to
 * MessageItem together with the conversation-wide data and callbacks. The message list, the upload
 * map and both State holders are read during composition, so changes to them reach the row through
 * snapshot reads.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset

import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.MessageBean

/**
 * The constructor values are fixed for the life of the instance, and every row reads the same
 * ones.
 */
internal class MessageItemContent(
    private val messages: SnapshotStateList<MessageBean>,
    private val selectedIds: Set<Long>,
    private val myUserId: Long,
    private val chatType: Int,
    private val peerId: Long,
    private val isMulMode: Boolean,
    private val groupInfo: GroupBean,
    private val groupMembers: List<GroupMemberBean>,
    private val uploadProgress: SnapshotStateMap<Long, Int>,
    private val shortCodeMap: Map<String, Int>,
    private val onClick: (MessageBean) -> Unit,
    private val onLongPress: (MessageBean, Offset) -> Unit,
    private val isScrolling: State<Boolean>,
    private val rememberedEvent: State<(MessageContract.Event) -> Unit>
) {
    /**
     * 聊天列表中每条消息 item 的渲染函数。
     *
     * isScrolling 和 event 通过 State 读取；索引处没有消息时不渲染任何内容。
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // getOrNull yields null for any index outside the list, for example 10 in a 10-item list,
        // instead of throwing.
        val item = messages.getOrNull(index) ?: return

        val senderAvatar = item.senderAvatar
        // Selection is matched on messageId, while MessageItemKey keys rows by nonce.
        val isSelected = item.messageId in selectedIds

        // Reading .value here subscribes this row to both States, so it recomposes when they
        // change without a new instance.
        MessageItem(
            isScrolling = isScrolling.value,
            message = item,
            senderAvatar = senderAvatar,
            myUserId = myUserId,
            chatType = chatType,
            peerId = peerId,
            mulChoice = isMulMode,
            isSelected = isSelected,
            groupInfo = groupInfo,
            groupMember = groupMembers,
            uploadProgress = uploadProgress,
            shortCodeMap = shortCodeMap,
            event = rememberedEvent.value,
            onClick = onClick,
            onLongPress = onLongPress
        )
    }
}
