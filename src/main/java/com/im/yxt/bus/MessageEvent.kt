/*
 * Defines a closed set of event types: each is either a data object with no payload or a data
 * class carrying beans, ids or flags. Because the interface is sealed, a when over a MessageEvent
 * can cover every case without an else branch.
 */
package com.im.yxt.bus

import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.common.network.entity.CollectBean
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.MessageBean

sealed interface MessageEvent {
    data class AtGroupMembers(val groupMembers : List<GroupMemberBean>) : MessageEvent

    data class SendCollectMsg(val collectBean: CollectBean) : MessageEvent
    /**
     * The two lists are independent; nothing here ties their sizes together.
     */
    data class FrowardMessage(val chats : List<ChatBean>, val forwardMsgs : List<MessageBean>) : MessageEvent

    data class ChooseFriends(val friends : List<FriendBean>) : MessageEvent

    data object RefreshData: MessageEvent
    data object GotoHelper: MessageEvent

    data class Undo(val item: MessageBean) : MessageEvent
    /**
     * Identifies the message by nonce, chatType and peerId rather than by a MessageBean.
     */
    data class SendTimeout(val nonce: Long,val chatType: Int,val peerId: Long) : MessageEvent
    data class GroupNewMember(val item: MessageBean) : MessageEvent
    data class GroupDelMember(val item: MessageBean) : MessageEvent

    data class ClearMessage(val peerId: Long) : MessageEvent
    data class GroupRecallMessages(val peerId: Long,val delMessageIdList: List<Long>) : MessageEvent
    data class HistoryLoaded(val chatType: Int, val peerId: Long, val items: List<MessageBean>, val beginId: Long) : MessageEvent

    data class ProxyRichMessage(val type: Int,val messages: List<MessageBean>) : MessageEvent

    data class SendComing(val item: MessageBean) : MessageEvent
    data class ReadComing(val item: MessageBean) : MessageEvent
    /**
     * needRead defaults to true, so Incoming(item) equals Incoming(item, true).
     */
    data class Incoming(val item: MessageBean, val needRead: Boolean = true) : MessageEvent
    data class ForcedOffline(val content: String) : MessageEvent
    data object ApplyGroupChange: MessageEvent

}
