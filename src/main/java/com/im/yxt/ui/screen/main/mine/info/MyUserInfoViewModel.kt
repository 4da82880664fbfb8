/*
 * A view model for the user's own profile screen. initData runs once: it copies the shared
 * MineUtils.userInfo into state and starts listening on CommonEventBus. handleEvents opens and
 * closes the avatar, sex and birthday dialogs, and opens the input and QR screens. Each edit,
 * whether a confirmed sex or date, a nickname or signature arriving from the bus, or an uploaded
 * avatar, is first written into state.userInfo. Only then is updateMyUserInfo called, because it
 * reads that state to send the whole profile.
 */
package com.im.yxt.ui.screen.main.mine.info

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.network.appError
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.utils.application
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.ui.screen.input.InputUtils
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.mine.MineUtils
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.UpdateFileType
import com.im.yxt.ui.screen.message.file.DownLoadFileUtils
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import timber.log.Timber

class MyUserInfoViewModel(
    private val authRepo: IAuthRepository,
    private val userInfoRepo: IUserInfoRepository,
    private val localDataSource: AuthLocalDataSource
) : BaseViewModel<
        MyUserInfoContract.Event,
        MyUserInfoContract.State,
        MyUserInfoContract.Effect>() {

    /**
     * A guard so initData runs only once for this instance; without it, each call would add
     * another bus collector, and one bus event would cause several saves.
     */
    var isInint = false
    /**
     * 一些默认属性
     */
    fun initData(myUserId: Long) {
       if (isInint) return
        isInint = true
       setState {
           copy(
               userInfo = MineUtils.userInfo
           )
       }
        // Started after userInfo is seeded, so nickname and signature updates land on the loaded
        // profile rather than on the empty initial State.
        observeEvents()
    }

    override fun setInitialState(): MyUserInfoContract.State {
       return MyUserInfoContract.State()
    }

    /**
     * Each branch only changes state or navigates; network work starts from the confirm branches,
     * the avatar upload and the bus listener.
     */
    override fun handleEvents(event: MyUserInfoContract.Event) {
        when (event) {
            is MyUserInfoContract.Event.OnSetHeaderDialogShow -> {
                setState {
                    copy(
                        isShowSetAvatarDialog = true
                    )
                }
            }

            is MyUserInfoContract.Event.OnSetHeaderDialogDismiss -> {
                setState {
                    copy(
                        isShowSetAvatarDialog = false
                    )
                }
            }

            is MyUserInfoContract.Event.UpdateImageVoiceVideoFile -> {
                // The avatar dialog is hidden before the upload starts; the upload itself runs
                // asynchronously.
                setState {
                    copy(
                        isShowSetAvatarDialog = false
                    )
                }
                updateImageFile(event.uri, event.type)
            }

            is MyUserInfoContract.Event.OnUpdateNickName -> {
                val nickName = viewState.value.userInfo.nickname
                // A null nickname is passed as an empty string; the edited value comes back
                // through CommonEventBus as UpdateMineMyNickName, which observeEvents handles.
                MainJumpUtils.gotoInputScreen(InputUtils.InputType.MINE_USER_INFO_MY_NICK_NAME.type,  nickName?:"")
            }

            MyUserInfoContract.Event.ShowDialogSex -> {
                setState {
                    copy(
                        isShowSexDialog = true
                    )
                }
            }

            is MyUserInfoContract.Event.OnConfirmSex -> {
                setState {
                    copy(
                        userInfo = userInfo.copy(
                            sex = event.sex
                        ),
                        isShowSexDialog = false
                    )
                }
                // Must follow setState: updateMyUserInfo reads viewState.value.userInfo, so
                // calling it first would save the previous sex.
                updateMyUserInfo()
            }

            MyUserInfoContract.Event.OnDismissSex -> {
                setState {
                    copy(
                        isShowSexDialog = false
                    )
                }
            }

            MyUserInfoContract.Event.ShowDialogDate -> {
                val dateStr = viewState.value.userInfo.birthday
                val localDate =  try {
                    if (dateStr != null) {
                        // LocalDate.parse accepts only ISO form, e.g. "1985-07-03"; a null, blank
                        // or "03/07/1985" birthday falls back to 1990-01-01 as the picker's start
                        // date.
                        LocalDate.parse(dateStr)
                    } else null
                } catch (_: Exception) { null }
                val chooseDate = localDate ?: LocalDate.of(1990, 1, 1)
                setState {
                    copy(
                        isShowDateDialog = true,
                        startDate = chooseDate
                    )
                }
            }

            is MyUserInfoContract.Event.OnConfirmDate -> {
                setState {
                    copy(
                        userInfo = userInfo.copy(
                            birthday = event.chooseDate.toString()
                        ),
                        isShowDateDialog = false
                    )
                }
                // The birthday is stored via LocalDate.toString, e.g. "2001-02-09", the same ISO
                // form ShowDialogDate parses back.
                updateMyUserInfo()
            }

            MyUserInfoContract.Event.OnDismissDate -> {
                setState {
                    copy(
                        isShowDateDialog = false
                    )
                }
            }

            MyUserInfoContract.Event.GotoQRScreen -> {
                // Passes the private-chat type and the current userInfo from state; the third
                // argument is null here.
                MainJumpUtils.gotoQRScreen(ChatsContract.ChatType.PRIVATE.type, viewState.value.userInfo, null)
            }

            MyUserInfoContract.Event.SetSignature -> {
                val signature = viewState.value.userInfo.signature
                // Same round trip as the nickname; the new signature returns as
                // CommonEvent.UpdateMineMySignature.
                MainJumpUtils.gotoInputScreen(InputUtils.InputType.MINE_USER_INFO_MY_SiGNATURE.type,  signature?:"")
            }
        }
    }

    /**
     * The Uri is turned into a File on the IO dispatcher, then the upload starts on Main with
     * duration 0.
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
     * Sets isSendLoading, resolves the real file type, builds the message content and collects the
     * repository's upload flow. Progress beans pass a dedupe and a time throttle. At progress 100
     * an Image bean puts its URLs into the avatar fields and saves the profile. An upstream error
     * clears isSendLoading.
     */
    private fun updateImageVoiceVideoFile(file: File, fileType: UpdateFileType, duration: Int) {
        setState {
            copy(isSendLoading = true)
        }
        launch("updateImageVoiceVideoFile") {
            val filePath = file.absolutePath
            val realType = fixUpdateFileType(fileType, filePath)
            val content = MessageUtils.buildImageVoiceFileContent(realType, file, duration)
            val flow = authRepo.uploadFileOrImageFlow(file, realType, content)
            // --- 节流控制：每 5ms 最多发射一次进度
            var lastEmitAt = 0L
            val minIntervalMs = 5L

            flow
                .distinctUntilChangedBy { bean ->
                    when (bean) {
                        is ContentBean.Image -> bean.progress
                        is ContentBean.File -> bean.progress
                        else -> Unit
                    }
                }
                .catch { t ->
                    Toaster.show("上传失败")
                    Timber.e(t.message + "上传失败")
                    setState {
                        copy(isSendLoading = false)
                    }
                }.collect { bean ->
                    // 计算进度
                    val progress = when (bean) {
                        is ContentBean.Image -> bean.progress
                        is ContentBean.File -> bean.progress
                        else -> 0
                    }
                    // 节流判定
                    val nowMs = System.currentTimeMillis()
                    // Progress less than 5 ms after the last handled bean is skipped; the
                    // finished upload (100) always passes.
                    if (progress < 100 && nowMs - lastEmitAt < minIntervalMs) return@collect
                    // Updated only for beans that pass, so the 5 ms gap is counted from the last
                    // handled bean. For example, beans at t=0, 3 and 6 ms with progress below 100:
                    // the 3 ms one is skipped and the 6 ms one passes.
                    lastEmitAt = nowMs
                    // --- 切主线程更新 UI
                    withContext(Dispatchers.Main) {
                            if (progress >= 100) {
                            withContext(Dispatchers.Default) {
                                val contentStr = when (bean) {
                                    is ContentBean.Image -> {
                                        // isSendLoading is cleared only in this Image branch or in
                                        // catch.
                                        setState {
                                            copy(
                                                isSendLoading = false,
                                                userInfo = userInfo.copy(
                                                    avatar = bean.originUrl,
                                                    avatarThumb = bean.thumbUrl
                                                ),
                                            )
                                        }
                                        // Runs after avatar and avatarThumb are set, so the
                                        // saved profile carries the uploaded image URLs.
                                        updateMyUserInfo()
                                        null
                                    }

                                    is ContentBean.File -> {
                                        ContentBean.toContentStr(bean)
                                    }

                                    else -> null
                                }
                            }
                            // Reached only after the progress-100 branch, so the job of the
                            // current context is cancelled once the finished upload is handled.
                            currentCoroutineContext().cancel()
                        }
                    }
                }
        }
    }

    // 兜底：若没有识别到 IMAGE/VOICE，就根据路径判断是否是图片
    private fun fixUpdateFileType(type: UpdateFileType, filePath: String): UpdateFileType {
        // A VIDEO or FILE input is also re-checked against the path. For example, FILE with an
        // image path becomes IMAGE, and an unknown path becomes FILE. The result drives both the
        // content builder and the upload call.
        var realType = type
        if (realType != UpdateFileType.IMAGE && realType != UpdateFileType.VOICE) {
            realType = if (DownLoadFileUtils.isImagePath(filePath)) {
                UpdateFileType.IMAGE
            } else if (DownLoadFileUtils.isVideoPath(filePath)) {
                UpdateFileType.VIDEO
            } else {
                UpdateFileType.FILE
            }
        }
        return realType
    }

    private fun updateMyUserInfo() {
        // The profile is read before launching, so the request carries the state as of this call.
        // The whole userInfo object is sent, not only the changed field.
        val body = viewState.value.userInfo
        launch("updateMyUserInfo") {
            val flow = userInfoRepo.updateMyUserInfo(
                body
            )
            // On failure the error is only logged; state is not rolled back, so the screen keeps
            // the edited value.
            flow.subscribe(
                onSuccess = {
                    Toaster.show("设置成功")
                },
                onError = {
                    Timber.e("更新我的用户信息失败： ${it.appError}")
                }
            )
        }
    }

    private fun observeEvents(){
        // Collection lives in viewModelScope and ends when the view model is cleared. With
        // collectLatest, a new event cancels the handling of one still in progress.
        viewModelScope.launch {
            CommonEventBus.events.collectLatest { event ->
                if (event is CommonEvent.UpdateMineMyNickName) {
                    setState {
                        copy(
                            userInfo = userInfo.copy(
                                nickname = event.nickName
                            ),
                        )
                    }
                    updateMyUserInfo()
                } else if (event is CommonEvent.UpdateMineMySignature) {
                    setState {
                        copy(
                            userInfo = userInfo.copy(
                                signature = event.signature
                            ),
                        )
                    }
                    updateMyUserInfo()
                    }
                }
            }
        }
}
