/*
 * Backs a group management screen: it turns UI events into state changes, group permission
 * requests, an avatar upload, group dissolution and navigation. initData has to run once before
 * events arrive, because it sets the group id, fills the switches from the shared
 * GroupUtils.groupInfo and starts listening on CommonEventBus. Permission switches change state at
 * once and are turned back if the request fails. The avatar path goes from uri to file on the IO
 * dispatcher, then through authRepo's upload flow, and only the 100% result changes state and
 * broadcasts the new group info. Before opening the mute, manager or transfer screens, the current
 * groupInfo is stored in ChooseMemUtils.localGroupInfo.
 */
package com.im.yxt.ui.screen.message.group.manage

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.GroupPermissionReq
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.common.utils.application
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.chat.LocalChatRepository
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.UpdateFileType
import com.im.yxt.ui.screen.message.file.DownLoadFileUtils
import com.im.yxt.ui.screen.message.group.GroupUtils
import com.im.yxt.ui.screen.message.group.manage.ManageContract.Event.*
import com.im.yxt.ui.screen.message.group.member.choose.ChooseMemUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import timber.log.Timber

class ManageViewModel(
    private val groupRepo: IGroupRepository,
    private val localChatRepo: LocalChatRepository,
    private val localGroupMemberRepo: LocalGroupMemberRepository,
    private val authRepo: IAuthRepository,
) : BaseViewModel<ManageContract.Event, ManageContract.State, ManageContract.Effect>() {
    /**
     * Guard flag: once set, a repeated initData call returns at once, so state is not reset and a
     * second event collector is not started.
     */
    var isInint = false
    fun initData(_peerId: Long) {
        if (isInint) return
        isInint = true
        peerId = _peerId
        // Reads the shared GroupUtils.groupInfo, not data loaded for _peerId. Each nullable
        // permission flag becomes false when null, via orFalse.
        GroupUtils.groupInfo.let { g ->
            setState {
                copy(
                    groupInfo = g,
                    isAllMuted = g.forbiddenSpeech.orFalse(),
                    isEnterGroupVerification = g.canJoinGroup.orFalse(),
                    isChangeName = g.canRemarkNickname.orFalse(),
                    isGroupMemberFileUpload = g.canUpload.orFalse(),
                    isGroupMemberPrivateChatPermissions = g.canJoinFriend.orFalse(),
                )
            }
        }
        // Runs only on the first initData call because of the guard above, so there is one
        // collector per ViewModel.
        observeEvents()
    }


    override fun setInitialState(): ManageContract.State {
        return ManageContract.State()
    }

    /**
     * Group id used by every permission, delete and navigation call. It stays 0 until initData
     * assigns it.
     */
    private var peerId = 0L

    override fun handleEvents(event: ManageContract.Event) {
        // Each switch updates the UI state first and then sends a request carrying only that one
        // field; on failure the user is told and the switch goes back to its previous value.
        if (event is OnCheckedChangeAllMuted) {
            setState { copy(isAllMuted = event.isChecked) }
            updateGroupPerMission(GroupPermissionReq(peerId, forbiddenSpeech = event.isChecked))
        } else if (event is OnCheckedChangeGroupMemberFileUpload) {
            setState { copy(isGroupMemberFileUpload = event.isChecked) }
            updateGroupPerMission(GroupPermissionReq(peerId, canUpload = event.isChecked))
        } else if (event is OnCheckedEnterGroupVerification) {
            setState { copy(isEnterGroupVerification = event.isChecked) }
            updateGroupPerMission(GroupPermissionReq(peerId, canJoinGroup = event.isChecked))
        } else if (event is OnCheckedChangeIsGroupMemberPrivateChatPermissions) {
            setState { copy(isGroupMemberPrivateChatPermissions = event.isChecked) }
            updateGroupPerMission(GroupPermissionReq(peerId, canJoinFriend = event.isChecked))
        } else if (event is OnSetHeaderDialogShow) {
            setState { copy(isShowHeaderDialog = true) }
        } else if (event is OnSetHeaderDialogDismiss) {
            setState { copy(isShowHeaderDialog = false) }
        } else if (event is UpdateImageVoiceVideoFile) {
            // The dialog is closed before the upload begins; the loading flag is set later, in
            // updateImageVoiceVideoFile.
            setState { copy(isShowHeaderDialog = false) }
            updateImageFile(event.uri, event.type)
        } else if (event is GotoApplyScreen) {

            // Passes type 0 together with the groupInfo currently held in state.
            MainJumpUtils.gotoApplyGroupListScreen(
                type = 0,
                groupInfo = viewState.value.groupInfo
            )
        } else if (event is GotoMuteScreen) {
            // The static holder is written before navigating so the next screen sees the same
            // groupInfo as this state.
            ChooseMemUtils.localGroupInfo = viewState.value.groupInfo
            MainJumpUtils.gotoMuteScreen(peerId, viewState.value.groupInfo)
        } else if (event is SetManagers) {
            ChooseMemUtils.localGroupInfo = viewState.value.groupInfo
            MainJumpUtils.gotoManagerScreen(peerId, viewState.value.groupInfo)
        } else if (event is ShowDelGroupDialog) {
            setState { copy(isShowDelGroupDialog = true) }
        } else if (event is DismissDelGroupDialog) {
            setState { copy(isShowDelGroupDialog = false) }
        } else if (event is ConfirmDelGroup) {
            setState { copy(isShowDelGroupDialog = false) }
            requestDelGroup()
        } else if (event == GotoGroupTransferScreen) {
            ChooseMemUtils.localGroupInfo = viewState.value.groupInfo
            MainJumpUtils.gotoGroupTransferScreen(peerId)
        } else if (event is OnCheckedChangeName) {
            setState { copy(isChangeName = event.isChecked) }
            updateGroupPerMission(GroupPermissionReq(peerId, canRemarkNickname = event.isChecked))
        }

    }

    /**
     * The uri is copied to a file off the main thread, then the upload is started back on Main
     * with duration 0, since an avatar has no length.
     */
    private fun updateImageFile(uri: Uri, type: UpdateFileType) {
        launch("updateImageFile") {
            withContext(Dispatchers.IO) {
                val file = MessageUtils.uriToFile(application, uri)
                withContext(Dispatchers.Main) {
                    updateImageVoiceVideoFile(file, type, 0)
                }
            }
        }
    }


    /**
     * 上传图片视频语音
     * @param file 图片视频语音文件
     * @param type 图片、视频、语音
     * @param duration 时长
     */
    private fun updateImageVoiceVideoFile(
        file: File,
        type: UpdateFileType,
        duration: Int,
    ) {
        // Loading is shown synchronously, before the coroutine starts; only the catch block or the
        // 100% Image branch clears it.
        setState { copy(isShowLoading = true) }
        launch("updateImageVoiceVideoFile") {
            // 进度回调的最小处理间隔
            var lastEmitAt = 0L
            val minIntervalMs = 5L
            val path = file.absolutePath
            // The given type may be replaced based on the file's path; the resolved type is used
            // for both the content bean and the upload.
            val secondaryType = fixUpdateFileType(type, path)
            val contentBean = MessageUtils.buildImageVoiceFileContent(secondaryType, file, duration)
            authRepo.uploadFileOrImageFlow(file, secondaryType, contentBean)
                .distinctUntilChangedBy {
                    when (it) {
                        is ContentBean.Image -> {
                            it.progress
                        }

                        is ContentBean.File -> {
                            it.progress
                        }

                        else -> {}
                    }
                }
                .catch { throwable ->
                    Toaster.show("上传失败")
                    Timber.e("${throwable.message}" + "上传失败")
                    setState { copy(isShowLoading = false) }
                }
                .collect {
                    // Results that are neither Image nor File count as 0% and can never reach the
                    // final branch.
                    val progress = when (it) {
                        is ContentBean.Image -> it.progress
                        is ContentBean.File -> it.progress
                        else -> 0
                    }
                    val now = System.currentTimeMillis()
                    // Throttles progress handling: if one emission is handled at 1000 ms, one at
                    // 1003 ms is skipped and one at 1005 ms is handled; 100 always passes, so the
                    // server's final result is never dropped.
                    if (progress >= 100 || now - lastEmitAt >= minIntervalMs) {
                        lastEmitAt = now
                        withContext(Dispatchers.Main) {
                            // Below 100% nothing is done apart from updating lastEmitAt; only the
                            // final result is acted on.
                            if (progress >= 100) {
                                withContext(Dispatchers.Default) {
                                    // For an Image, the avatar and thumbnail URLs from the server
                                    // replace those in state, and the updated groupInfo is
                                    // broadcast. The File branch builds a content string that is
                                    // then discarded.
                                    when (it) {
                                        is ContentBean.Image -> {
                                            setState {
                                                copy(
                                                    isShowLoading = false,
                                                    groupInfo = groupInfo.copy(
                                                        avatar = it.originUrl,
                                                        avatarThumb = it.thumbUrl
                                                    )
                                                )
                                            }
                                            // Reads viewState after setState, so the broadcast
                                            // carries the new avatar fields.
                                            CommonEventBus.tryEmit(
                                                CommonEvent.GroupInfoUpdate(
                                                    viewState.value.groupInfo
                                                )
                                            )
                                            Toaster.show("修改成功")
                                        }

                                        is ContentBean.File -> {
                                            ContentBean.toContentStr(it)
                                        }

                                        else -> ""
                                    }
                                }.let {
                                    // Cancels the job of the surrounding Main context once the
                                    // final result is handled, so the withContext call ends with
                                    // cancellation and collection stops.
                                    coroutineContext.cancel()
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * 非图片、语音类型时按文件路径重新判断类型
     */
    private fun fixUpdateFileType(type: UpdateFileType, filePath: String): UpdateFileType {
        // IMAGE and VOICE are kept as given; any other type is rechecked by path. For example,
        // VIDEO with an image path becomes IMAGE, and FILE with a video path becomes VIDEO.
        return if (type != UpdateFileType.IMAGE && type != UpdateFileType.VOICE) {
            if (DownLoadFileUtils.isImagePath(filePath)) {
                UpdateFileType.IMAGE
            } else if (DownLoadFileUtils.isVideoPath(filePath)) {
                UpdateFileType.VIDEO
            } else {
                UpdateFileType.FILE
            }
        } else {
            type
        }
    }

    /**
     * On success GetGroupInfo is emitted so group info is fetched again. On error, every non-null
     * field in req is set in state to its opposite. Since each request carries one field, only
     * that switch changes: a failed forbiddenSpeech = true request sets isAllMuted back to false.
     */
    private fun updateGroupPerMission(req: GroupPermissionReq) {
        launch("updateGroupPerMission") {
            val flow = groupRepo.groupPermission(req)
            flow.subscribe(
                onSuccess = {
                    CommonEventBus.tryEmit(CommonEvent.GetGroupInfo)
                },
                onError = {
                    Timber.e("更新群权限失败： " + it.getAppError())
                    Toaster.show("更新群权限失败")
                    req.forbiddenSpeech?.let { v -> setState { copy(isAllMuted = !v) } }
                    req.canUpload?.let { v -> setState { copy(isGroupMemberFileUpload = !v) } }
                    req.canJoinGroup?.let { v -> setState { copy(isEnterGroupVerification = !v) } }
                    req.canJoinFriend?.let { v -> setState { copy(isGroupMemberPrivateChatPermissions = !v) } }
                    req.canRemarkNickname?.let { v -> setState { copy(isChangeName = !v) } }
                }
            )

        }
    }

    /**
     * 解散群
     */
    private fun requestDelGroup() {
        launch("requestDelGroup") {
            // Asks the server to dissolve the group identified by peerId; the dialog is already
            // closed by the ConfirmDelGroup event.
            val flow = groupRepo.deleteGroup(peerId)
            flow.subscribe(
                onSuccess = {
                    withContext(Dispatchers.IO) {
                        // Local chat rows for the group are removed on the IO dispatcher before
                        // navigating, so the main screen does not show the dissolved group.
                        localChatRepo.deleteByGroupId(peerId)
                    }
                    MainJumpUtils.gotoMainSite(0)
                },
                onError = {
                    Timber.e("解散群组失败： " + it.getAppError())
                    Toaster.show("解散群组失败")
                }
            )

        }
    }


    private fun observeEvents() {
        // The collector lives in viewModelScope until the ViewModel is cleared. With
        // collectLatest, a new event cancels handling of the previous one if it is still running.
        this.viewModelScope.launch {
            CommonEventBus.events.collectLatest { event ->
                when (event) {
                    is CommonEvent.BackGroupInfo -> {
                        // Only groupInfo is replaced; the switch flags copied in initData keep
                        // their current values.
                        setState { copy(groupInfo = event.groupInfo) }
                    }


                    is CommonEvent.GroupTransfer -> {
                        // After an ownership transfer this screen leaves the back stack if a nav
                        // controller is found; if none is found nothing happens.
                        NavigationFragmentUtils.findNavController()?.popBackStack()
                    }

                    else -> {}
                }
            }
        }
    }
}
