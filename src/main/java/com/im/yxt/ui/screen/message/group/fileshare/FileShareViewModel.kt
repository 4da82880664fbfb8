/*
 * Drives a group's shared-file screen for one peer: it loads a paged list of shared files,
 * refreshes it, appends further pages, filters loaded items by keyword, opens items, deletes them,
 * and uploads new files that become shares. initData must run first, since it stores peerId and
 * starts the first fetch. After that, screen events go through handleEvents. currentPage,
 * isCanLoadMore and the current list in state together decide whether a fetch replaces or extends
 * the list. An upload runs from uri, to file, to an upload flow, to createFileShare. A successful
 * create or delete sends a RefreshEvent, which reloads from page 1.
 */
package com.im.yxt.ui.screen.message.group.fileshare

import android.net.Uri
import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.CreateFileShareReq
import com.im.yxt.common.network.entity.FileShareBean
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.common.utils.application
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.UpdateFileType
import com.im.yxt.ui.screen.message.file.DownLoadFileUtils
import com.im.yxt.ui.screen.message.group.GroupUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import timber.log.Timber

/**
 * 文件共享
 */
class FileShareViewModel(private val groupRepo: IGroupRepository, private val authRepo: IAuthRepository) :
    BaseViewModel<FileShareContract.Event, FileShareContract.State, FileShareContract.Effect>() {

    /**
     * Set on the first initData call so that later calls, such as when the screen is shown again,
     * return without resetting state or fetching again.
     */
    var isInint: Boolean = false
    private var peerId: Long = 0

    /**
     * One-based page index sent with each fetch. A value above 1 makes a successful fetch append
     * to currentList instead of replacing it.
     */
    private var currentPage: Int = 1
    private var pageSize: Int = 30

    /**
     * Recomputed after every successful fetch. While false, LoadMoreEvent is ignored.
     */
    var isCanLoadMore = true

    /**
     * Runs only once per instance. It takes the group info from GroupUtils, compares it with the
     * current user's id to set the manager flag in state, then starts a page-1 fetch.
     */
    fun initData(_peerId: Long) {
        if (isInint) {
            return
        }
        isInint = true
        this.peerId = _peerId

        val groupInfo = GroupUtils.groupInfo
        val isGroupManager = GroupUtils.isGroupManager(groupInfo, DataCenter.myUserId.toString())

        setState {
            copy(
                isManager = isGroupManager,
                groupInfo = groupInfo
            )
        }

        fetchFileShareList()
    }

    override fun setInitialState(): FileShareContract.State {
        return FileShareContract.State()
    }

    override fun handleEvents(event: FileShareContract.Event) {
        when (event) {
            is FileShareContract.Event.RefreshEvent -> {
                // Ignores a second refresh while one is still in flight, so page 1 is not
                // requested twice.
                if (viewState.value.isRefreshing) {
                    return
                }
                currentPage = 1
                setState {
                    copy(
                        isRefreshing = true,
                    )
                }
                fetchFileShareList()
            }

            is FileShareContract.Event.LoadMoreEvent -> {
                if (!isCanLoadMore) return
                // The page is advanced before the request and is stepped back if the request
                // fails.
                currentPage++
                setStateSync {
                    copy(
                        isLoadMore = true
                    )
                }
                fetchFileShareList(true)
            }

            is FileShareContract.Event.OnDel -> {
                delFileShare(event.item)
            }

            is FileShareContract.Event.ItemClick -> {
                // A fileType of 1 opens the image preview. Every other value opens the file
                // screen. Both receive the bean converted to a message.
                if (event.item.fileType == 1) {
                    //图片
                    MainJumpUtils.gotoPreviewScreen(FileShareContract.shareFileBeanToMessage(event.item))
                } else {
                    MainJumpUtils.gotoFileScreen(1, FileShareContract.shareFileBeanToMessage(event.item))
                }
            }

            is FileShareContract.Event.InputSearchKeyWordsEvent -> {
                // Filters only the items already loaded, not the server list. It matches the
                // keyword against file name or creator name, ignoring case. An item whose fields
                // are both null never matches, and an empty keyword keeps every item.
                val currentList = viewState.value.currentList
                val filterList = currentList.filter {
                    it.fileName?.contains(
                        event.keyWords,
                        ignoreCase = true
                    ) == true || it.creatorName?.contains(
                        event.keyWords,
                        ignoreCase = true
                    ) == true
                }
                setState {
                    copy(
                        searchList = filterList,
                        searchKeyWords = event.keyWords
                    )
                }
            }

            is FileShareContract.Event.UpdateImageVoiceVideoFile -> {
                updateImageFile(event.uri, event.type)
            }
        }
    }

    private fun fetchFileShareList(isLoadMore: Boolean = false) {
        // The full-screen loading status is shown only for a plain first load. Load-more and
        // pull-to-refresh keep their own indicators instead.
        if (!isLoadMore && !viewState.value.isRefreshing) {
            setState {
                copy(
                    layoutStatus = LayoutStatus.LOADING,
                )
            }
        }
        launch("fetchFileShareList") {
            subscribe(
                groupRepo.getFileShareList(currentPage, pageSize, peerId),
                onSuccess = { fileShareList ->
                    isCanLoadMore = (if (currentPage > 1) viewState.value.currentList.size else 0) + fileShareList.list.size < fileShareList.total
                    val arrayList: ArrayList<FileShareBean> = arrayListOf()
                    if (currentPage > 1) {
                        arrayList.addAll(viewState.value.currentList)
                        arrayList.addAll(fileShareList.list)
                    } else {
                        arrayList.addAll(fileShareList.list)
                    }
                    setState {
                        copy(
                            layoutStatus = if (arrayList.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS,
                            isRefreshing = false,
                            isLoadMore = false,
                            currentList = arrayList
                        )
                    }
                }, onError = {
                    Timber.e("获取文件分享失败： ${it.getAppError()}")
                    if (isLoadMore) {
                        // Steps back the page advanced by LoadMoreEvent, so the next attempt asks
                        // for the same page again.
                        currentPage--
                    }
                    setState {
                        copy(
                            layoutStatus = if (currentList.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS,
                            isRefreshing = false,
                            isLoadMore = false
                        )
                    }
                }
            )
        }
    }

    private fun updateImageFile(uri: Uri, type: UpdateFileType) {
        launch("updateImageFile") {
            withContext(Dispatchers.IO) {
                // Converting the uri to a File runs on the IO dispatcher. The upload is then
                // started from the main dispatcher.
                val imageFile = MessageUtils.uriToFile(application, uri)
                withContext(Dispatchers.Main) {
                    updateImageVoiceVideoFile(imageFile, type, 0)
                }
            }
        }
    }


    /**
     * 上传文件，上传完成后创建共享文件
     */
    private fun updateImageVoiceVideoFile(file: File, type: UpdateFileType, duration: Int) {
        // The loading overlay stays up until the upload reaches 100 or the flow fails.
        setState {
            copy(
                isShowLoading = true
            )
        }
        launch("updateImageVoiceVideoFile") {
            // 进度回调的最小处理间隔（毫秒）
            var lastEmitAt = 0L
            // Progress below 100 is handled at most once per 5 ms. A value of 100 or more always
            // passes.
            val minIntervalMs = 5L

            val path = file.absolutePath
            //判断文件类型
            val fileType = fixUpdateFileType(type, path)

            val messageContent = MessageUtils.buildImageVoiceFileContent(fileType, file, duration)
            // Drops consecutive emissions whose progress did not change. Items that are neither
            // Image nor File all share the same key, so repeats of those collapse into one.
            authRepo.uploadFileOrImageFlow(file, fileType, messageContent).distinctUntilChangedBy {
                when (it) {
                    is ContentBean.Image -> it.progress
                    is ContentBean.File -> it.progress
                    else -> {}
                }
            }.catch { e ->
                Toaster.show("上传失败")
                Timber.e(e.message + "上传失败")
                setState {
                    copy(
                        isShowLoading = false
                    )
                }
            }.collect {
                // Items that are neither Image nor File count as progress 0, so they never trigger
                // share creation.
                val progress = when (it) {
                    is ContentBean.Image -> it.progress
                    is ContentBean.File -> it.progress
                    else -> 0
                }
                val now = System.currentTimeMillis()
                if (progress >= 100 || now - lastEmitAt >= minIntervalMs) {
                    lastEmitAt = now
                    withContext(Dispatchers.Main) {
                        // At 100 or more, the overlay is cleared and a share is created from the
                        // uploaded URL. An Image without an origin URL passes an empty string.
                        if (progress >= 100) {
                            withContext(Dispatchers.Default) {
                                setState {
                                    copy(
                                        isShowLoading = false
                                    )
                                }
                                when (it) {
                                    is ContentBean.Image -> {
                                        createFileShare(it.originUrl ?: "")
                                    }

                                    is ContentBean.File -> {
                                        createFileShare(it.getRealUrl())
                                    }

                                    else -> {}
                                }
                            }
                            // Cancels the coroutine context in scope here once the finished upload
                            // has been handed on, so no further emissions reach this block.
                            coroutineContext.cancel()
                        }
                    }
                }
            }
        }
    }

    /**
     * 上传文件前文件类型矫正
     */
    private fun fixUpdateFileType(type: UpdateFileType, path: String): UpdateFileType {
        var fileType = type
        // IMAGE and VOICE are kept as given. Any other type is reclassified from the path: an
        // image path becomes IMAGE, a video path becomes VIDEO, and everything else becomes FILE.
        // For example, VIDEO with a path that isImagePath accepts becomes IMAGE.
        if (type != UpdateFileType.IMAGE && type != UpdateFileType.VOICE) {
            if (DownLoadFileUtils.isImagePath(path)) {
                fileType = UpdateFileType.IMAGE
            } else if (DownLoadFileUtils.isVideoPath(path)) {
                fileType = UpdateFileType.VIDEO
            } else {
                fileType = UpdateFileType.FILE
            }
        }
        return fileType
    }

    /**
     * Registers the uploaded URL as a share of this peer. On success it sends RefreshEvent, which
     * reloads from page 1 unless a refresh is already running. A failure is only logged.
     */
    private fun createFileShare(fileUrl: String) {
        launch("createFileShare") {
            subscribe(
                groupRepo.createFileShare(CreateFileShareReq(peerId, fileUrl)),
                onSuccess = {
                    setEvent(FileShareContract.Event.RefreshEvent)
                }, onError = {
                    Timber.e("上传共享文件失败： ${it.getAppError()}")
                }
            )
        }
    }

    /**
     * Deletes by the bean's id, then refreshes the same way. A failure is only logged, and the
     * list stays as it was.
     */
    private fun delFileShare(shareBean: FileShareBean) {
        launch("delFileShare") {
            subscribe(
                groupRepo.delFileShare(shareBean.id),
                onSuccess = {
                    setEvent(FileShareContract.Event.RefreshEvent)
                }, onError = {
                    Timber.e("删除共享文件失败： ${it.getAppError()}")
                }
            )
        }
    }
}
