package com.im.yxt.ui.screen.message

import androidx.lifecycle.viewModelScope
import com.hjq.toast.Toaster
import com.im.yxt.AppLifecycleObserver
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.utils.NetworkUtils
import com.im.yxt.common.utils.application
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupRepository
import com.im.yxt.socket.TcpService
import com.im.yxt.ui.screen.main.chat.ChatsContract
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class MessageViewModel @Inject constructor(
    private val groupRepo: IGroupRepository,
    private val localGroupInfoRepo: LocalGroupRepository,
) : BaseViewModel<MessageContract.Event, MessageContract.State, MessageContract.Effect>() {
    var peerId: Long = 0L
    var chatType: Int = 0

    var _myUserId: Long = 0L
        private set
    private var socketEventsJob: Job? = null
    private var autoSendTestJob: Job? = null

    private fun reSendFailedMessage(msg: MessageBean) {
        // Type 2 is uploaded again as an image and 3, 4 and 5 go through the file path. Every
        // other type is sent again as-is with status -1.
        when (msg.messageType) {
            1 -> {
                sendMessage(msg.copy(status = -1))
            }
            2 -> {
                reSendImageMessage(msg)
            }
            3, 4, 5 -> {
                reSendFileMessage(msg)
            }
            22, 23 -> {
                sendMessage(msg.copy(status = -1))
            }
            else -> sendMessage(msg.copy(status = -1))
        }
    }

    private fun reSendImageMessage(msg: MessageBean) {
        launch("reSendImageMessage") {
            val file = File(msg.mediaInfo?.localPath)
            // Width, height and config fall back to defaults when mediaInfo or the field is null.
            val width = msg.mediaInfo?.width.orDefault()
            val height = msg.mediaInfo?.height.orDefault()
            val config = msg.mediaInfo?.config.orDefault()
            convertImageAndCompress(file) { uploadFile ->
                val fileResult = serverRepo.image(uploadFile, onProgress = { progress ->
                    updateState {
                        // Upload progress arrives as a percentage and is stored as a fraction. For
                        // example, 45 becomes 0.45.
                        copy(fileUploadProgress = progress / 100f)
                    }
                })
                if (fileResult is ResultWrapper.Success) {
                    val mediaInfo = MediaInfoBean(
                        localPath = uploadFile.path,
                        url = fileResult.value.url,
                        thumbPath = fileResult.value.thumb,
                        type = UpdateFileType.IMAGE.value,
                        size = uploadFile.length(),
                        width = width,
                        height = height,
                        config = config,
                    )
                    // The progress reset runs in its own coroutine, separate from the send.
                    launch {
                        updateState {
                            copy(fileUploadProgress = 0F)
                        }
                    }
                    launch {
                        val payload = MessagePayload(
                            mediaInfo = mediaInfo,
                        )
                        // Session and receiver ids fall back to each other when zero. For example,
                        // receiverId 0 and groupId 77 give 77 for both.
                        val fileBean = MessageUtils.buildSendMessage(
                            msg.messageId,
                            msg.nonce,
                            "",
                            msg.receiverId.takeIf { it != 0L } ?: msg.groupId,
                            _myUserId,
                            viewState.value.userInfo.displayName,
                            msg.chatType,
                            MessageType.IMAGE,
                            msg.groupId.takeIf { it != 0L } ?: msg.receiverId,
                            "",
                            null,
                            ""
                        ).copy(payload = payload, messageId = msg.messageId, content = "")
                        sendMessage(fileBean)
                    }
                } else {
                    // If the upload fails, the original message is sent unchanged with status -1.
                    sendMessage(msg.copy(status = -1))
                }
            }
        }
    }

    private fun reSendFileMessage(msg: MessageBean) {
        launch("reSendFileMessage") {
            val mediaInfo = msg.mediaInfo
            // Without mediaInfo there is nothing to upload, so the message is resent unchanged
            // with status -1.
            if (mediaInfo == null) {
                sendMessage(msg.copy(status = -1))
                return@launch
            }
            val file = File(mediaInfo.localPath)
            // The upload route is picked from the file name alone.
            when (urlToFileType(file.name)) {
                UpdateFileType.VIDEO -> {
                    // The video is compressed first. Both the upload and the new path use the
                    // compressed file.
                    val finalFile = compressVideo(file);
                    val fileResult = serverRepo.video(finalFile, onProgress = { progress ->
                        logD { "reSendVideo Progress: $progress" }
                        updateState {
                            copy(fileUploadProgress = progress / 100f)
                        }
                    })
                    if (fileResult is ResultWrapper.Success) {
                        val newMediaInfo = mediaInfo.copy(
                            type = UpdateFileType.VIDEO.value,
                            path = finalFile.path,
                            url = fileResult.value.url,
                            coverPath = fileResult.value.cover,
                        )
                        launch {
                            updateState {
                                copy(fileUploadProgress = 0F)
                            }
                        }
                        val payload = MessagePayload(
                            mediaInfo = newMediaInfo,
                        )
                        launch {
                            val fileBean = MessageUtils.buildSendMessage(
                                msg.messageId,
                                msg.nonce,
                                "",
                                msg.receiverId.takeIf { it != 0L } ?: msg.groupId,
                                _myUserId,
                                viewState.value.userInfo.displayName,
                                msg.chatType,
                                MessageType.VIDEO,
                                msg.groupId.takeIf { it != 0L } ?: msg.receiverId,
                                "",
                                null,
                                "",
                            ).copy(payload = payload)
                            sendMessage(fileBean)
                        }
                    } else {
                        sendMessage(msg.copy(status = -1))
                    }
                }
                UpdateFileType.AUDIO -> {
                    val finalFile = file
                    val fileResult = serverRepo.audio(finalFile, onProgress = { progress ->
                        updateState {
                            copy(fileUploadProgress = progress / 100f)
                        }
                    })
                    if (fileResult is ResultWrapper.Success) {
                        // For audio, only the url is replaced and all other media fields are kept.
                        val newMediaInfo = mediaInfo.copy(
                            url = fileResult.value.url
                        )
                        launch {
                            updateState {
                                copy(fileUploadProgress = 0F)
                            }
                        }
                        val payload = MessagePayload(
                            mediaInfo = newMediaInfo,
                        )
                        launch {
                            val fileBean = MessageUtils.buildSendMessage(
                                msg.messageId,
                                msg.nonce,
                                "",
                                msg.receiverId.takeIf { it != 0L } ?: msg.groupId,
                                _myUserId,
                                viewState.value.userInfo.displayName,
                                msg.chatType,
                                MessageType.AUDIO,
                                msg.groupId.takeIf { it != 0L } ?: msg.receiverId,
                                "",
                                null,
                                "",
                            ).copy(payload = payload)
                            sendMessage(fileBean)
                        }
                    } else {
                        sendMessage(msg.copy(status = -1))
                    }
                }
                else -> {
                    val finalFile = file
                    val fileResult = serverRepo.file(finalFile, onProgress = { progress ->
                        updateState {
                            copy(fileUploadProgress = progress / 100f)
                        }
                    })
                    if (fileResult is ResultWrapper.Success) {
                        // A url already on the message takes precedence. The uploaded url is used
                        // only when the old one is null or empty.
                        val newMediaInfo = mediaInfo.copy(
                            url = if (mediaInfo.url.isNullOrEmpty())
                                fileResult.value.url else mediaInfo.url
                        )
                        launch {
                            updateState {
                                copy(fileUploadProgress = 0F)
                            }
                        }
                        val payload = MessagePayload(
                            mediaInfo = newMediaInfo,
                        )
                        launch {
                            val fileBean = MessageUtils.buildSendMessage(
                                msg.messageId,
                                msg.nonce,
                                "",
                                msg.receiverId.takeIf { it != 0L } ?: msg.groupId,
                                _myUserId,
                                viewState.value.userInfo.displayName,
                                msg.chatType,
                                MessageType.FILE,
                                msg.groupId.takeIf { it != 0L } ?: msg.receiverId,
                                "",
                                null,
                                "",
                            ).copy(payload = payload)
                            sendMessage(fileBean)
                        }
                    } else {
                        sendMessage(msg.copy(status = -1))
                    }
                }
            }
        }
    }

    fun reSendMediaFile(file: File, type: UpdateFileType, msg: MessageBean, duration: Int) {
        launch("reSendMediaFile") {
            mediaFileMessage(file, type, duration, msg)
        }
    }

    /**
     * 启动自动发送测试消息
     */
    private fun startAutoSendTest() {
        // 如果已经在运行，先停止
        autoSendTestJob?.cancel()

        autoSendTestJob = viewModelScope.launch {
            Toaster.show("开始自动发送测试消息 1-1000")

            val maxIterations = 1000

            for (i in 1..maxIterations) {
                // delay is cancellable, so a cancel usually ends the loop with a
                // CancellationException at delay. This branch and its toast run only when
                // cancellation is seen at this check.
                if (!isActive) {
                    Toaster.show("自动发送测试已停止，已发送 ${i - 1} 条消息")
                    break
                }

                val content = "测试消息 $i / $maxIterations"
                // A fresh id and seq are read for every message, so each one is distinct from the
                // last.
                val msgId = getLastMessageId()
                val seq = getLastSeq()

                val msgBean = MessageUtils.buildSendMessage(
                    messageId = msgId,
                    seq = seq,
                    content = content,
                    sessionId = peerId,
                    senderId = _myUserId,
                    senderName = viewState.value.userInfo.displayName,
                    chatType = chatType,
                    messageType = 1,
                    receiverId = peerId,
                    senderAvatar = "",
                    null,
                    ""
                )

                sendMessage(msgBean)

                // 每次发送间隔100毫秒
                delay(100)

                // The progress log is written once every 100 messages, that is, 10 times over
                // 1000.
                if (i % 100 == 0) {
                    Timber.d("自动发送测试进度: $i / $maxIterations")
                }
            }

            // This runs only when all iterations finish without cancellation.
            Toaster.show("自动发送测试完成！共发送 1000 条消息")
        }
    }

    /**
     * 停止自动发送测试
     */
    private fun stopAutoSendTest() {
        autoSendTestJob?.cancel()
        // Clearing the job lets a later start begin without a stale reference.
        autoSendTestJob = null
        Toaster.show("已停止自动发送测试")
    }

    fun readMessage(msg: MessageBean) {
        // No read receipt goes out for the user's own messages of the core chat types.
        if (msg.senderId == this._myUserId && msg.messageType in MsgType.CHAT_CORE) return
        // Messages with a status above 1 return here before any receipt is sent.
        if (msg.status > 1) return
        // While the app is in the background, nothing is marked as read.
        if (AppLifecycleObserver.isInBackground) return
        // The task name includes messageId, so each message gets its own named launch.
        launch("readMessage_${msg.messageId}") {
            val readMessage = MessageUtils.buildReadMessage(
                sessionId = this@MessageViewModel.peerId,
                senderId = _myUserId,
                chatType = this@MessageViewModel.chatType,
                receiverId = this@MessageViewModel.peerId,
                messageId = msg.messageId,
            )
            Timber.d("readMessageTcpService.readMessage")
            // The receipt is sent over TCP before the local list is updated.
            TcpService.readMessage(context = application, readMessage)
            val newMessageList = viewState.value.messageList
            // Mark earlier incoming messages as read locally
            newMessageList.forEachIndexed { index, messageBean ->
                if (messageBean.nonce != messageBean.messageId && messageBean.senderId != _myUserId && messageBean.status < 3 && messageBean.messageId <= msg.messageId) {
                    val item = messageBean.copy(status = 3)
                    // The entry is replaced inside the list held by the current state. No
                    // updateState call follows here.
                    newMessageList[index] = item
                }
            }
        }
    }

    private fun readChat() {
        launch("readMessageHttp") {
            // Only group chats send the HTTP read call. Its success and error results are ignored.
            when (this@MessageViewModel.chatType) {
                ChatsContract.ChatType.GROUP.type -> {
                    groupRepo.groupMsgRead(this@MessageViewModel.peerId).subscribe(
                        { },
                        { },
                    )
                }
            }
        }
    }

    private fun observeSocketEvents() {
        // 检测网络状态
        if (!NetworkUtils.isAvailable(application)) {
            Toaster.show("当前网络已经断开，请检查网络～")
        }
        // The previous collector is cancelled so events are not handled twice.
        socketEventsJob?.cancel()
        socketEventsJob = viewModelScope.launch {
            // With collectLatest, a new event cancels the handling of the previous one if that
            // handling is still running.
            MessageEventBus.events.collectLatest(socketEventsCollector())
        }
    }

    fun checkIsCurrentChat(item: MessageBean): Boolean {
        val peerId = this.peerId
        // Both chatType and peerId must match. For example, an item with the same peerId but a
        // different chatType is rejected.
        return if (item.chatType == this.chatType && item.peerId == peerId) {
            true
        } else {
            Timber.w("[checkIsCurrentChat] 不匹配: item.chatType=${item.chatType} vs chatType=${this.chatType}, item.peerId=${item.peerId} vs peerId=$peerId, item.senderId=${item.senderId}, item.receiverId=${item.receiverId}")
            false
        }
    }

    private fun loadLocalGroupInfo() {
        launch("loadLocalGroupInfo") {
            // The group is looked up by peerId, which is used here as the group id.
            val groupFlow = localGroupInfoRepo.getGroupFlow(peerId)
            groupFlow.subscribe(
                loadLocalGroupInfoCollector(),
                loadLocalGroupInfoOnError(),
            )
        }
    }

    fun fetchGroupInfo() {
        launch("fetchGroupInfo") {
            val flow = groupRepo.getGroupInfoFlow(peerId)
            flow.subscribe(
                fetchGroupInfoCollector(),
                fetchGroupInfoOnError(),
            )
        }
    }
}
