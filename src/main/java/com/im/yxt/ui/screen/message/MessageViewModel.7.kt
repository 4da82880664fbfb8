package com.im.yxt.ui.screen.message

import android.net.Uri
import androidx.compose.runtime.toMutableStateList
import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.utils.application
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.socket.TcpService
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.message.file.DownLoadFileUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 消息页 ViewModel
 */
class MessageViewModel(
    private val localMsgRepo: LocalMessageRepository,
    private val groupRepo: IGroupRepository,
    private val pageSize: Int
) : BaseViewModel<MessageContract.Event, MessageContract.State, MessageContract.Effect>() {

    private var _myUserId: Long = 0L

    private var chatType: Int = 0
    private var peerId: Long = 0L
    private var lastLoadMoreDownTime: Long = 0L

    private fun loadMoreDown() {
        val now = System.currentTimeMillis()
        // Throttle: a call within 1000 ms of the last accepted one returns without pulling, and
        // only accepted calls move the timestamp.
        if (now - lastLoadMoreDownTime > 1000) {
            lastLoadMoreDownTime = now
        } else {
            return
        }
        // 取当前列表中有效状态消息的最大 messageId，从它之后继续拉取
        val maxId = viewState.value.messageList
            .filter { it.status in msgStatusCoreList }
            .maxOfOrNull { it.messageId } ?: return
        // No message with a core status means maxOfOrNull gives null and nothing is pulled.
        launch("loadMoreDown") {
            TcpService.pullMessages(application, chatType, peerId, maxId, 0L, pageSize)
        }
    }

    private fun loadEmojis() {
        // Emojis are not loaded while the bar is shown, and are loaded only while the list is
        // still empty.
        if (viewState.value.isShowEmojiAndStickerBar) return
        if (viewState.value.emojis.isEmpty()) {
            setState(loadEmojisUpdate)
        }
    }

    /** 更新图片文件 */
    private fun updateImageFile(uri: Uri, type: UpdateFileType) {
        launch("updateImageFile", updateImageFileBlock(uri, this, type))
    }

    /** 更新图片/音频/视频文件 */
    private fun updateImageVoiceVideoFile(file: File, type: UpdateFileType, duration: Int) {
        launch("updateImageVoiceVideoFile", updateImageVoiceVideoFileBlock(file, this, type, duration))
    }

    /** 根据type判断文件类型 */
    private fun fixUpdateFileType(type: UpdateFileType, filePath: String): UpdateFileType {
        return when (type) {
            // IMAGE and VOICE are kept as given; any other type is re-derived from the path,
            // falling back to FILE.
            UpdateFileType.IMAGE, UpdateFileType.VOICE -> type
            else -> {
                if (DownLoadFileUtils.isImagePath(filePath)) {
                    UpdateFileType.IMAGE
                } else if (DownLoadFileUtils.isVideoPath(filePath)) {
                    UpdateFileType.VIDEO
                } else {
                    UpdateFileType.FILE
                }
            }
        }
    }

    /** ─── 消息点击分发 ─── */

    private fun onMessageClick(msg: MessageBean) {
        when (msg.messageType) {
            2 -> {
                peerId.toString()
                MainJumpUtils.gotoPreviewScreen(msg)
            }
            5 -> {
                peerId.toString()
                MainJumpUtils.gotoPreviewScreen(msg)
            }
            3 -> {
                MainJumpUtils.gotoFileScreen(0, msg)
            }
            22 -> {
                doBusinessCard(msg)
            }
            23 -> {
                // An invitation sent by the current user only shows a toast and changes no state.
                if (msg.senderId == DataCenter.myUserId) {
                    Toaster.show("该群聊邀请已发送")
                    return
                }
                setState(onMessageClickReducer(msg))
            }
        }
    }

    /** ─── 消息长按分发 ─── */

    private fun onMessageLongPress(msg: MessageBean) {
        msg.messageType
    }

    /** ─── 复制消息 ─── */

    private fun copyMsg(msg: MessageBean) {
        launch("copyMsg", copyMsgBlock(msg))
    }

    /** ─── 添加收藏 ─── */

    private fun addCollect(msg: MessageBean) {
        launch("addCollect", addCollectBlock(msg, this))
    }

    /** ─── 转发发送 ─── */

    private fun doFrowardMessage(
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        chats: List<ChatBean>, forwardMsgs: List<MessageBean>
    ): Job = scope.launch(block = doFrowardMessageBlock(chats, forwardMsgs, this))

    private fun sendForward(chat: ChatBean, msg: MessageBean) {
        // 构建转发消息
        val lastMessageId = getLastMessageId()
        val lastSeq = getLastSeq()
        val sendMessage = MessageUtils.buildSendMessage(
            lastMessageId, lastSeq, msg.content, chat.getPeerIdLong(),
            _myUserId, "", chat.chatType, msg.messageType, chat.getPeerIdLong(), "", msg.exJson
        )
        TcpService.sendMessages(application, sendMessage)
    }

    private fun getLastSeq(): Long {
        return if (viewState.value.messageList.isNotEmpty()) {
            viewState.value.messageList.last().seq
        } else 0L
    }

    private fun getLastMessageId(): Long {
        return if (viewState.value.messageList.isNotEmpty()) {
            // The next id is the last list item's messageId plus one (last 41 gives 42); an empty
            // list gives 0, and getLastSeq also gives 0 in that case.
            viewState.value.messageList.last().messageId + 1
        } else 0L
    }

    /** ─── 删除消息 ─── */

    private fun delMessages(msgs: List<MessageBean>) {
        if (msgs.isEmpty()) return
        // The set drops duplicate ids before they reach the repository.
        val ids = msgs.map { it.messageId }.toSet()

        launch("delMessage") {
            // This list is captured before the optimistic removal, so a failed delete restores
            // exactly what was shown.
            val oldList = viewState.value.messageList

            // 先从 UI 移除（乐观更新）
            setState { copy(messageList = messageList.filter { !ids.contains(it.messageId) }.toMutableStateList()) }

            // Any exception from the repository becomes false and triggers the restore below.
            val success = runCatching {
                localMsgRepo.softDeleteMessagesBatch(
                    chatType,
                    peerId,
                    ids.toList()
                )
            }.fold(onSuccess = { true }, onFailure = { false })

            if (!success) {
                // 删除失败则恢复
                setState { copy(messageList = oldList) }
                Toaster.show("删除消息失败")
            }
        }
    }

    /** ─── 选中/取消选中消息 ─── */

    private fun toggleSelect(messageId: Long) {
        setState {
            // The list is copied, so selectedIds is replaced rather than changed in place; a
            // second toggle of the same id removes it.
            val newList = selectedIds.toMutableList()
            if (newList.contains(messageId)) newList.remove(messageId) else newList.add(messageId)
            copy(selectedIds = newList)
        }
    }

    /** ─── 撤回消息 ─── */

    private fun recallMessage(msg: MessageBean) {
        // 撤回后的消息
        val updatedMsg = msg.copy(messageType = 10, status = 2)

        // Update the UI first, then persist; roll back the UI if persisting fails
        launch("recallMessage") {
            try {
                setState {
                    copy(
                        messageList = messageList.map { line ->
                            if (line.messageId == msg.messageId) updatedMsg else line
                        }.toMutableStateList()
                    )
                }
                localMsgRepo.upsertAll(listOf(updatedMsg))
            } catch (e: Throwable) {
                // Only the recalled entry is swapped back to the original msg, matched by
                // messageId; other list changes are kept.
                setState { copy(messageList = viewState.value.messageList.map { line ->
                    if (line.messageId == msg.messageId) msg else line
                }.toMutableStateList()) }
                Timber.e(e, "recallMessage failed to persist")
            }
        }

        // 发送撤回消息
        val recallSendMessage = MessageUtils.buildSendMessage(
            msg.messageId, 0, msg.content, peerId, _myUserId, "", chatType, 10, peerId, ""
        )
        // This send runs right away, outside the coroutine above, so a failed local persist does
        // not stop the recall from going out.
        TcpService.sendMessages(application, recallSendMessage)
    }

    /** ─── 群撤回（去重 + 回滚防护） ─── */

    private fun groupRecallMessages(msgs: List<MessageBean>) {
        if (msgs.isEmpty()) return

        val recallIds = msgs.map { it.messageId }.toList()
        val withdrawMessages = msgs.map { msg ->
            msg.copy(messageType = 10, status = 2, recallType = 1)
        }

        launch("groupRecallMessages") {
            // 1. 乐观更新（去重：按 messageId 索引）
            val oldList = viewState.value.messageList.toList()
            try {
                // associateBy keeps the last entry when msgs holds duplicate messageIds, so each
                // id is replaced once.
                val updatedMap = withdrawMessages.associateBy { it.messageId }
                setState {
                    copy(messageList = messageList.map { line ->
                        if (line.messageId in updatedMap) updatedMap[line.messageId]!! else line
                    }.toMutableStateList())
                }

                // 2. 向服务器发送撤回请求
                val flow = groupRepo.removeGroupMessages(peerId, recallIds)
                // The local cache is written only when the server call succeeds; on failure only
                // the UI list is restored.
                flow.subscribe(
                    {
                        // 更新本地缓存为撤回状态（使用已构造的 withdrawMessages）
                        localMsgRepo.upsertAll(withdrawMessages)
                    },
                    {
                        // 3. 失败回滚
                        setState {
                            copy(messageList = oldList.toMutableStateList())
                        }
                        Toaster.show("撤回失败")
                    }
                )
            } catch (e: Throwable) {
                setState {
                    copy(messageList = oldList.toMutableStateList())
                }
                Timber.e(e, "groupRecallMessages failed")
                Toaster.show("撤回失败")
            }
        }
    }
}
