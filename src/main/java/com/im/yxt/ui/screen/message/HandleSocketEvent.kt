/*
 * Dispatches each MessageEvent to MessageViewModel helpers: history pages fill the list, incoming,
 * sent, read and withdrawn messages update the open chat, and group events trigger refetches.
 * Branches tied to one conversation return early unless the event's peerId, and in some cases
 * chatType, matches the view model's. Existing rows in viewState's message list are replaced in
 * place by index, while new rows go through addMessageList. Branches that read or mark messages
 * switch to the Main dispatcher first.
 */
package com.im.yxt.ui.screen.message

import androidx.lifecycle.viewModelScope
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.bus.MessageEvent
import com.im.yxt.common.extensions.isValidJsonGson
import com.im.yxt.common.network.entity.mergeMessage
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.message.MessageViewModel.ScrollPolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

suspend fun MessageViewModel.handleSocketEvent(it: MessageEvent) {
    when (it) {
        is MessageEvent.HistoryLoaded -> {
            if (it.chatType != chatType || it.peerId != peerId) return
            // Entries of messageType 98 are dropped before cleanup, display and read marking.
            val rawList = it.items.filterNot { msg -> msg.messageType == 98 }
            // Keeps entries with a nonzero nonce and status of at least 1; an entry with nonce 0
            // is never included, whatever its status.
            val tempMids = rawList
                .filter { msg ->
                    msg.nonce != 0L && msg.status >= 1
                }
            if (tempMids.isNotEmpty()) {
                // The cleanup only starts when such entries exist, and it receives both the view
                // model and the original event.
                launch("cleanupTempMessages") {
                    deleteStaleFailedMessages(tempMids, this@handleSocketEvent, it)
                }
            }
            // A requested sync or a visible spinner means this page ends loading, clears the flag
            // and forces a scroll; otherwise rows are added without scrolling.
            if (isSynHistoryMessage || viewState.value.isShowLoading) {
                isSynHistoryMessage = false
                setState { finishHistoryLoading(this) }
                addMessageList(rawList, ScrollPolicy.Force)
            } else {
                addMessageList(rawList, ScrollPolicy.Never)
            }
            // Walks the list from its end and marks the first entry not sent by the current user
            // as read; if every entry is the user's own, nothing is marked.
            rawList.asReversed().firstOrNull { msg -> msg.senderId != _myUserId }?.let {
                readMessage(it)
            }
        }

        is MessageEvent.RefreshData -> {
            // Group chats refetch group info; every other chat type refetches the friend instead.
            if (chatType == ChatsContract.ChatType.GROUP.type) {
                fetchGroupInfo()
            } else {
                fetchFriendOnce()
            }
        }

        is MessageEvent.Incoming -> {
            // The needRead read and the group refetch for messageType 96 both happen only after
            // the message is added.
            if (!checkIsCurrentChat(it.item)) return
            addSendingMessage(it.item)
            Timber.d("readMessageIncoming 前 needRead = " + it.needRead)
            if (it.needRead) {
                withContext(Dispatchers.Main) {
                    readIncomingMessage(this@handleSocketEvent, it.item)
                }
            }
            if (it.item.messageType == 96) {
                fetchGroupInfo()
            }
        }

        is MessageEvent.SendComing -> {
            if (!checkIsCurrentChat(it.item)) return
            addSendingMessage(it.item)
        }

        is MessageEvent.ReadComing -> {
            if (!checkIsCurrentChat(it.item)) return
            // Enriches a one-item list and takes its first result, so enrichMessages must return
            // at least one entry here.
            val richMessage = enrichMessages(listOf(it.item)).first()
            withContext(Dispatchers.Main) {
                markReadAndRefresh(this@handleSocketEvent, richMessage)
            }
        }

        is MessageEvent.Undo -> {
            if (!checkIsCurrentChat(it.item)) return
            val richMessage = enrichMessages(listOf(it.item)).first()
            // The enriched copy gets status 4 before it is merged or added.
            val withdrawnMessage = richMessage.copy(
                status = 4
            )
            val list = viewState.value.messageList
            // The nonce is compared only when it is nonzero, so a zero nonce cannot match every
            // other row with nonce 0; otherwise messageId decides.
            val idx = list.indexOfFirst { msg ->
                (richMessage.nonce != 0L && msg.nonce == richMessage.nonce) ||
                msg.messageId == richMessage.messageId
            }
            if (idx >= 0) {
                val existing = list[idx]
                list[idx] = mergeMessage(existing, withdrawnMessage)
            } else {
                // A withdrawal for a message not in the list is added as a new row.
                addMessageList(listOf(withdrawnMessage))
            }

            // In group chats, a withdrawn message whose exJson has isGroupNoticMsg true refetches
            // group info; parse exceptions are caught so the list update above still stands.
            if (chatType == ChatsContract.ChatType.GROUP.type) {
                val exJson = it.item.exJson
                if (exJson.isValidJsonGson()) {
                    try {
                        val exJsonObject = JSONObject(exJson)
                        val isGroupNoticMsg = exJsonObject.optBoolean("isGroupNoticMsg")
                        if (isGroupNoticMsg) {
                            fetchGroupInfo()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

        is MessageEvent.FrowardMessage -> {
            doFrowardMessage(
                chats = it.chats,
                forwardMsgs = it.forwardMsgs,
            )
        }

        is MessageEvent.ChooseFriends -> {
            doShareBusinessCard(it.friends)
        }

        is MessageEvent.ClearMessage -> {
            // Only peerId is compared here, not chatType.
            if (it.peerId != peerId) return
            setState { clearMessageList(this) }
        }

        is MessageEvent.AtGroupMembers -> {
            // Runs in its own Main-dispatcher coroutine, so this handler does not wait for the
            // insertion to finish.
            viewModelScope.launch(Dispatchers.Main) {
                insertAtMembers(this@handleSocketEvent, it)
            }
        }

        is MessageEvent.ApplyGroupChange -> {
            fetchGroupApplyCount()
        }

        is MessageEvent.SendCollectMsg -> {
            doSendCollectMsg(it.collectBean)
        }

        is MessageEvent.GroupNewMember -> {
            // Member events compare the peerId carried by the item, not by the event.
            if (it.item.peerId != peerId) return
            fetchGroupInfo()
            fetchGroupMembers()
        }

        is MessageEvent.GroupDelMember -> {
            if (it.item.peerId != peerId) return
            fetchGroupInfo()
            removeGroupMemBer(it.item)
        }

        is MessageEvent.ProxyRichMessage -> {
            // Enriches the batch and emits it back on the common bus under the same type, so the
            // requester receives it there rather than as a return value.
            val messages = enrichMessages(it.messages)
            CommonEventBus.tryEmit(
                CommonEvent.EnrichMessages(
                    type = it.type,
                    messages = messages.toMutableList(),
                )
            )
        }

        is MessageEvent.GroupRecallMessages -> {
            if (it.peerId != peerId) return
            handleGroupRecallMessagesUIUpdate(it.delMessageIdList)
        }

        is MessageEvent.SendTimeout -> {
            // Matches both peerId and chatType before the nonce is timed out.
            if (it.peerId != peerId || it.chatType != chatType) return
            handleMessageTimeout(it.nonce)
        }

        else -> Unit
    }
}
