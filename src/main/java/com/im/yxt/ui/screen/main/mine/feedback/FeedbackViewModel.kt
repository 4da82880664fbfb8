/*
 * Holds the state of a feedback form with attached images and submits it. Events from the screen
 * go through handleEvents, which updates FeedbackContract.State or starts work in launch blocks. A
 * picked Uri is copied to a File on the IO dispatcher, uploaded through authRepo, and the finished
 * image is appended to imageList. On submit, the originUrl values of every image in imageList are
 * sent with the text through userInfoRepo.
 */
package com.im.yxt.ui.screen.main.mine.feedback

import android.net.Uri
import androidx.compose.runtime.toMutableStateList
import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.FeedBackReq
import com.im.yxt.common.utils.application
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.UpdateFileType
import com.im.yxt.ui.screen.message.file.DownLoadFileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import timber.log.Timber

class FeedbackViewModel(
    internal val authRepo: IAuthRepository,
    private val userInfoRepo: IUserInfoRepository
) : BaseViewModel<FeedbackContract.Event, FeedbackContract.State, FeedbackContract.Effect>() {
    private var _myUserId = 0L
    var isInint: Boolean = false
    /**
     * Only the first call sets isInint; every later call returns at once.
     */
    fun initData(_myUserId: Long) {
        if (isInint) {
            return
        }
        isInint = true
    }

    override fun setInitialState(): FeedbackContract.State {
        return FeedbackContract.State()
    }

    override fun handleEvents(event: FeedbackContract.Event) {

        if (event is FeedbackContract.Event.CancelImg) {
            // indexOf compares with equals, so only the first matching entry is removed, and an
            // item not in the list (index -1) leaves the state unchanged.
            val index = viewState.value.imageList.indexOf(event.item)
            if (index >= 0) {
                // Works on a copy, so setState gets a new list instead of the current state's list
                // being changed in place.
                val list = viewState.value.imageList.toMutableStateList()
                list.removeAt(index)
                setState { copy(imageList = list) }
            }
        } else if (event is FeedbackContract.Event.ImageItemClick) {
            // An entry with a null or empty originUrl is treated as the add button; clicks on
            // entries that have a URL do nothing here.
            if (event.item.originUrl.isNullOrEmpty()) {
                //大于8时点击+号不跳转
                if (viewState.value.imageList.size > 8) {
                    return
                }
                setState { copy(showChoosePop = true) }
            }
        } else if (event is FeedbackContract.Event.UpdateImageVoiceVideoFile) {
            // The chooser popup is closed before the upload starts, so it is not left showing
            // while the file is copied and sent.
            setState { copy(showChoosePop = false) }
            updateImageFile(event.uri, event.type)
        } else if (event == FeedbackContract.Event.OnDialogDismissChooseImg) {
            setState { copy(showChoosePop = false) }
        } else if (event is FeedbackContract.Event.SubmitFeedBack) {
            requestFeedBack(event.content, event.contactInfo)
        }

    }


    private fun updateImageFile(uri: Uri, type: UpdateFileType) {
        launch("updateImageFile") {
            withContext(Dispatchers.IO) {
                // Copying the Uri into a File does disk work, so it runs on IO; the upload is then
                // started from Main with a duration of 0.
                val file = MessageUtils.uriToFile(application, uri)
                withContext(Dispatchers.Main) {
                    updateImageVoiceVideoFile(file, type, 0)
                }
            }
        }
    }

    private fun updateImageVoiceVideoFile(
        file: File,
        type: UpdateFileType,
        duration: Int
    ) {
        launch("updateImageVoiceVideoFile") {
            // Starting at 0 means the first progress value always passes the interval check below.
            var lastEmitAt = 0L
            // 进度回调的最小间隔
            val minIntervalMs = 5L
            val filePath = file.absolutePath
            //如果传入的是文件，又改成了图片和视频，要进行转换
            val fileType = fixUpdateFileType(type, filePath)
            val defaultContent = MessageUtils.buildImageVoiceFileContent(fileType, file, duration)
            // distinctUntilChangedBy keys on progress for Image and File values, so repeated equal
            // progress values are dropped; other value types all share the key Unit and collapse
            // when consecutive.
            authRepo.uploadFileOrImageFlow(
                file = file,
                type = fileType,
                content = defaultContent
            )
                .distinctUntilChangedBy { value ->
                    when (value) {
                        is ContentBean.Image -> value.progress
                        is ContentBean.File -> value.progress
                        else -> Unit
                    }
                }
                .catch { cause: Throwable ->
                    Toaster.show("上传失败")
                    // After an upload error a toast is shown and the cause is logged; collection
                    // ends and imageList is not changed.
                    Timber.e(cause.message + "上传失败")
                }
                .collect { value ->
                    val progress = when (value) {
                        is ContentBean.Image -> value.progress
                        is ContentBean.File -> value.progress
                        else -> 0
                    }
                    // With emits at 40% (t=1000) and 42% (t=1003), the second is skipped since 3 <
                    // 5 ms; 100% at t=1004 still passes.
                    val now = System.currentTimeMillis()
                    // Progress closer than minIntervalMs to the last handled one is dropped; the
                    // finished upload (100) always passes.
                    if (progress < 100 && now - lastEmitAt < minIntervalMs) {
                        return@collect
                    }
                    lastEmitAt = now

                    withContext(Dispatchers.Main) {
                        // Progress below 100 causes no state change; only the finished result is
                        // handled.
                        if (progress < 100) {
                        } else {
                            withContext(Dispatchers.Main) {
                                if (value is ContentBean.Image) {
                                    // The current images are copied and the uploaded one appended,
                                    // so new images always land at the end of imageList.
                                    val imgList = mutableListOf<ContentBean.Image>()
                                    imgList.addAll(viewState.value.imageList)
                                    imgList.add(value)

                                    setState {
                                        copy(imageList = imgList)
                                    }
                                } else if (value is ContentBean.File) {
                                    ContentBean.toContentStr(value)
                                }

                            }

                            // Cancelling the current coroutine context stops the collection, so
                            // nothing emitted after the finished result is handled.
                            currentCoroutineContext().cancel()
                        }
                    }
                }

        }
    }

    internal fun fixUpdateFileType(type: UpdateFileType, filePath: String): UpdateFileType {
        // IMAGE and VOICE are kept as given; any other type is decided by the file path, falling
        // back to FILE when it is neither image nor video.
        return if (type == UpdateFileType.IMAGE || type == UpdateFileType.VOICE) {
            type
        } else {
            //添加图片或者视频
            if (DownLoadFileUtils.isImagePath(filePath)) {
                UpdateFileType.IMAGE
            } else if (DownLoadFileUtils.isVideoPath(filePath)) {
                UpdateFileType.VIDEO
            } else {
                UpdateFileType.FILE
            }
        }
    }


    private fun requestFeedBack(content: String, contactInfo: String?) {
        launch("requestFeedBack") {
            // Every image in imageList contributes its originUrl, including a null one.
            val urls = viewState.value.imageList.map {
                it.originUrl
            }
            // The URLs are passed as List.toString output, so two images give a string like "[u1,
            // u2]" and an empty list gives "[]".
            val req = FeedBackReq(content, contactInfo, urls.toString())
            val flow = userInfoRepo.createUserFeedback(req)
            // On success a toast is shown and the screen is popped; on failure the error is only
            // logged, with no message to the user.
            subscribe(flow, {
                Toaster.show("反馈成功")
                MainJumpUtils.popBackStack()
            }, {
                Timber.e("用户反馈失败： ${it.getAppError()}")
            })
        }
    }
}
