/*
 * Shows a QR code for a user or a group and lets the user share that QR image as a chat message.
 * initData fills the screen state from QRUtils.userInfo or QRUtils.groupInfo, renders a small JSON
 * payload into a bitmap and starts listening on CommonEventBus. A ShareFriend event stores the
 * image Uri and opens a single-select chooser. When the chooser posts a share-card event, the
 * stored Uri is turned into a file and uploaded through authRepo, with progress updates throttled.
 * When the upload finishes, the image is sent to the first chosen friend. ShareFriend must come
 * before the card event, because the upload reads shareUri from state.
 */
package com.im.yxt.ui.screen.message.qr

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.extensions.getSF
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.extensions.toLongSF
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.utils.application
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.socket.TcpService
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.friend.choose.ChooseUtils
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.UpdateFileType
import com.im.yxt.ui.screen.message.file.DownLoadFileUtils
import com.im.yxt.ui.screen.message.group.member.choose.ChooseMemUtils
import com.im.yxt.ui.screen.message.qr.QRContract.Effect
import com.im.yxt.ui.screen.message.qr.QRContract.Event
import com.im.yxt.ui.screen.message.qr.QRContract.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import timber.log.Timber
import java.io.File

/**
 * authRepo is used only for the upload flow in updateImageVoiceVideoFile.
 */
class QRViewModel(private val authRepo: IAuthRepository
) : BaseViewModel<Event, State, Effect>() {

    // 群聊/私聊
    private var chatType: Int = 0

    override fun setInitialState() = State()

    /**
     * The isInint flag makes this run once, so repeated calls do not start a second bus collector
     * or render the QR again. Any type other than PRIVATE takes the group branch.
     */
    fun initData(type: Int) {
        if (isInint) return
        isInint = true
        chatType = type
        if (type == ChatsContract.ChatType.PRIVATE.type) {
            // orZero turns a missing user or id into 0. For example, id 42 with chatType t gives
            // the payload { "id":42, "type":t}, and a missing user gives id 0.
            val targetId = QRUtils.userInfo?.id.orZero()
            setState {
                copy(
                    targetId = targetId,
                    title = "添加好友",
                    displayName = QRUtils.userInfo?.displayName ?: "",
                    displayId = "ID:${QRUtils.userInfo?.id.orZero()}",
                    avatar = QRUtils.userInfo?.avatar ?: "",
                    code = """{ "id":${targetId}, "type":${chatType}}""",
                    desc = if (targetId == DataCenter.myUserId) "扫一扫加我为好友" else "扫一扫加TA为好友"
                )
            }
        } else {
            val targetId = QRUtils.groupInfo?.id.orZero()
            setState {
                copy(
                    targetId = targetId,
                    title = "加入群聊",
                    displayName = QRUtils.groupInfo?.displayName ?: "",
                    displayId = "群ID:${QRUtils.groupInfo?.id.orZero()}",
                    avatar = QRUtils.groupInfo?.avatar ?: "",
                    code = """{ "id":${targetId}, "type":${chatType}}""",
                    desc = "使用APP扫码二维码，加入群聊"
                )
            }
        }

        // Renders the payload that was just written into state, so the bitmap always matches the
        // chosen branch.
        createQR(viewState.value.code)
        observeEvents()
    }

    override fun handleEvents(event: Event) {
        when (event) {
            is Event.ShareFriend -> {
                // The Uri is kept in state because the later bus event carries only the chosen
                // friends and not the image.
                setState {
                    copy(shareUri = event.uri)
                }
                // The chooser kind follows chatType. Single selection matches doShareQRImage,
                // which only reads the first friend.
                MainJumpUtils.gotoChooseScreen(
                    if (chatType == ChatsContract.ChatType.PRIVATE.type) ChooseUtils.ChooseType.SHARE_PERSONAL_CARD.type
                    else ChooseUtils.ChooseType.SHARE_GROUP_CARD.type,
                    ChooseMemUtils.SelMode.SINGLE.type
                )
            }
            else -> {}
        }
    }

    private fun createQR(qr: String) {
        launch("createQR()") {
            // Creates the bitmap inside launch, passing the string and a size of 300. The result
            // reaches the UI only through qrBitmap.
            val bitmap = QRUtils.generateQRCodeBitmap(qr, 300)
            setState { copy(qrBitmap = bitmap) }
        }
    }

    private fun observeEvents() {
        viewModelScope.launch {
            // Both card events lead to the same upload of whatever Uri the last ShareFriend
            // stored. Other events are ignored.
            CommonEventBus.events.collectLatest { event ->
                when (event) {
                    // 分享个人名片
                    is CommonEvent.SharePersonalCard -> {
                        updateImageFile(viewState.value.shareUri, UpdateFileType.IMAGE, event.friends)
                    }
                    is CommonEvent.ShareGroupCard -> {
                        updateImageFile(viewState.value.shareUri, UpdateFileType.IMAGE, event.friends)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 分享二维码图片消息
     */
    private fun doShareQRImage(friends: List<FriendBean>, b: ContentBean.Image) {
        // Only index 0 is used. An empty list sends nothing, but the success toast is still shown.
        friends.getSF(0)?.let { item ->
            val sendMessage = MessageUtils.buildSendMessage(
                input = ContentBean.toContentStr(b),
                peerId = item.friendId.toLongSF(), myUserId = DataCenter.myUserId,
                myUserName = "", chatType = ChatsContract.ChatType.PRIVATE.type, msgType = 2,
                receiverId = item.friendId.toLongSF(), receiverName = ""
            )
            TcpService.sendMessages(application, sendMessage)
        }
        Toaster.show("分享成功")
    }

    /**
     * 处理图片/语音上传
     */
    private fun updateImageFile(uri: Uri, type: UpdateFileType, friends: List<FriendBean>) {
        // Converts the Uri to a file on the IO dispatcher, then starts the upload from the Main
        // dispatcher.
        launch("updateImageFile") {
            withContext(Dispatchers.IO) {
                val file = MessageUtils.uriToFile(application, uri)
                withContext(Dispatchers.Main) {
                    updateImageVoiceVideoFile(file, type, 0, friends)
                }
            }
        }
    }
    /**
     * 处理图片/文件/语音/视频上传，进度回调加一层节流
     */
    private fun updateImageVoiceVideoFile(
        file: File, type: UpdateFileType, duration: Int, friends: List<FriendBean>,
    ) {
        // The loading flag is cleared either in catch or when progress reaches 100.
        setState { copy(isShowLoading = true) }

        launch("updateImageVoiceVideoFile") {
            // 避免高频刷新导致卡顿
            var lastUpdate = 0L
            // Throttle window. For example, non-final progress at 0 ms is shown, at 3 ms it is
            // dropped, and at 6 ms it is shown again.
            val intervalMs = 5L

            // 处理上传文件类型
            val fixType = fixUpdateFileType(type, file.absolutePath)
            val build = MessageUtils.buildImageVoiceFileContent(fixType, file, duration)
            authRepo.uploadFileOrImageFlow(file, fixType, build)
                .distinctUntilChangedBy {
                    when (it) {
                        is ContentBean.Image -> it.progress
                        is ContentBean.File -> it.progress
                        else -> Unit
                    }
                }
                .catch {
                    Toaster.show("上传失败")
                    Timber.e(it.message + "上传失败")
                    setState { copy(isShowLoading = false) }
                }
                .collect {
                    // Content that is neither Image nor File counts as 0, so it can never take the
                    // completion branch.
                    val progress = when (it) {
                        is ContentBean.Image -> it.progress
                        is ContentBean.File -> it.progress
                        else -> 0
                    }
                    val now = System.currentTimeMillis()
                    // 节流，上传完成的回调不丢弃
                    if (progress < 100 && now - lastUpdate < intervalMs) return@collect
                    lastUpdate = now

                    withContext(Dispatchers.Main) {
                        if (progress >= 100) {
                            // 上传完成：在后台结束加载并发送消息
                            withContext(Dispatchers.Default) {
                                // Hides the loading indicator before the message is sent.
                                setState { copy(isShowLoading = false) }
                                when (it) {
                                    is ContentBean.Image -> {
                                        // Only Image content is forwarded as a message. Other
                                        // types just clear the loading indicator.
                                        doShareQRImage(friends, it)
                                    }
                                    else -> {}
                                }
                            }
                            coroutineContext.cancel()
                        }
                    }
                }
        }
    }

    // 按文件路径修正上传类型
    private fun fixUpdateFileType(type: UpdateFileType, filePath: String): UpdateFileType {
        // IMAGE and VOICE are kept as given. Any other type is re-derived from the path: an image
        // path gives IMAGE, a video path gives VIDEO, and anything else gives FILE. This file only
        // ever passes IMAGE, so the type comes back unchanged.
        var result = type
        if (type != UpdateFileType.IMAGE && type != UpdateFileType.VOICE) {
            if (DownLoadFileUtils.isImagePath(filePath)) {
                result = UpdateFileType.IMAGE
            } else if (DownLoadFileUtils.isVideoPath(filePath)) {
                result = UpdateFileType.VIDEO
            } else {
                result = UpdateFileType.FILE
            }
        }
        return result
    }

    /**
     * One-shot guard read and set by initData.
     */
    var isInint = false
}
