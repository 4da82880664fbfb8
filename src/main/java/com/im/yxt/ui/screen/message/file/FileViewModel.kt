/*
 * Drives a file-message screen. It takes the message handed over in MessageUtils.jumpMessage and
 * decides whether the file can be previewed in the app. It downloads the file with PRDownloader
 * into the app cache and keeps progress, pause and resume in the view state. Download, stop and
 * open actions arrive as FileContract events in handleEvents. DownClick starts a new download when
 * progress is 0 and resumes otherwise, and StopDownloadClick pauses. A finished download marks the
 * state successful and, when from is 0, writes the updated file content back through the local
 * message repository.
 */
package com.im.yxt.ui.screen.message.file

import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Status
import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.utils.application
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.message.MessageUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.collections.listOf
import timber.log.Timber

class FileViewModel(private val localMsgRepo: LocalMessageRepository) :
    BaseViewModel<FileContract.Event, FileContract.State, FileContract.Effect>() {

    /**
     * Set by the first initData call; once true, every later initData call returns without
     * touching state.
     */
    var isInint = false

    fun initData(_from: Int) {
        if (isInint) return
        isInint = true
            // If setState or reading jumpMessage throws, the error is only logged and setUISate
            // still runs.
            try {
                setState {
                    copy(
                        from = _from,
                        msg = MessageUtils.jumpMessage
                    )
                }
            } catch (e: Exception) {
                Timber.e(e.message)
                e.printStackTrace()
            }
        // setUISate reads msg back from viewState, so it runs after the setState above; with a
        // null msg it does nothing.
        setUISate()
    }

    private fun setUISate(){
        viewState.value.msg?.let { it ->
            val fileBean = ContentBean.toFileBean(it.content)
            // A non-empty local path wins over the remote URL; this path is used only to choose
            // the preview tip.
            val previewPath = if (!fileBean.localFilePath.isNullOrEmpty()) {
                fileBean.localFilePath
            } else {
                fileBean.getRealUrl()
            }
            // The tip shows for anything that is neither image nor video, and the same flag later
            // sends OpenClick to an external app instead of the in-app preview.
            val isShowPreviewSupportTip = !DownLoadFileUtils.isImagePath(previewPath) &&
                    !DownLoadFileUtils.isVideoPath(previewPath)

            setState { copy(isShowPreviewSupportTip = isShowPreviewSupportTip) }
            val context = application
            val downloadFileName = MessageUtils.getDownloadFileName(it.messageId, fileBean)
            val cacheFile =
                File(context.cacheDir, downloadFileName)
            // A cached file counts as downloaded only when its length equals fileBean.size
            // exactly; a 1,024-byte partial file for a 2,048-byte file leaves isDownSuccess false.
            if (cacheFile.exists() && cacheFile.length()==fileBean.size) {
                Timber.i("file already exists: ${cacheFile.absolutePath}")
                setState { copy(isDownSuccess = true) }
            }
        }
    }

    override fun setInitialState() = FileContract.State()

    override fun handleEvents(event: FileContract.Event) {
        when (event) {
            is FileContract.Event.DownClick -> {
                // These flags are set before the null check on msg, so they change even when there
                // is no message.
                setState {
                    copy(
                        isShowDownProgress = true,
                        isHideDownLoadBtn = true,
                        isShowDownProgressCloseIcon = true
                    )
                }

                viewState.value.msg?.let {
                    // Progress 0 means nothing has started, or the last attempt failed, because
                    // onError resets it to 0; any other value is treated as a paused task to
                    // resume.
                    if (viewState.value.progress == 0) {
                        downloadFile(it)
                    } else {
                        resumeDownloadFile(it)
                    }
                }
            }

            is FileContract.Event.OpenClick -> {
                if (viewState.value.isShowPreviewSupportTip) {
                    viewState.value.msg?.let {
                        openFileWithExternalApp(it)
                    }
                }else{
                    viewState.value.msg?.let {
                        MainJumpUtils.gotoPreviewScreen(it)
                    }
                }
            }

            FileContract.Event.StopDownloadClick -> {
                // Stopping restores only the buttons; isShowDownProgress and progress are kept, so
                // the next DownClick takes the resume branch.
                setState {
                    copy(
                        isHideDownLoadBtn = false,
                        isShowDownProgressCloseIcon = false
                    )
                }
                viewState.value.msg?.let {
                    stopDownloadFile(it)
                }
            }
        }
    }


    /**
     * ‰∏ãËΩΩÊñá‰ª∂
     */
    private fun downloadFile(
        msg: MessageBean
    ) {

        // Captured by the progress listener, so each downloadFile call has its own throttle clock.
        var lastEmitAt = 0L

        val file = ContentBean.toFileBean(msg.content)
        val downloadFileName = MessageUtils.getDownloadFileName(msg.messageId, file)
        val directory =
            application.cacheDir

        // If the directory cannot be created, the method shows a toast and returns before any
        // request is made.
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                Timber.i("mkdir failed: ${directory.absolutePath}")
                Toaster.show("无法创建下载目录")
                return
            }
        }

        val destinationFile = File(directory, downloadFileName)
        val totalSizeStr = MessageUtils.formatFileSize(file.size)

        // The cache directory and the getDownloadFileName name match what setUISate and
        // openFileWithExternalApp rebuild, so they look at the file written here.
        PRDownloader.download(
            file.getRealUrl(),
            directory.absolutePath,
            downloadFileName
        )
            .build()
            .setOnStartOrResumeListener {
            }.setOnPauseListener {
            }.setOnCancelListener {
            }.setOnProgressListener { progress ->
                // Throttle progress updates to at most one every 100 ms
                val currentTime = System.currentTimeMillis()
                // Callbacks at 1000, 1050 and 1120 ms: 1000 is emitted, 1050 is dropped, 1120 is
                // emitted.
                if (currentTime - lastEmitAt < 100L) {
                    return@setOnProgressListener
                }
                // The clock is updated before the size check, so a skipped unknown-size tick still
                // starts a new 100 ms window.
                lastEmitAt = currentTime


                // A zero or unknown total would divide by zero below.
                if (progress.totalBytes <= 0L) {
                    return@setOnProgressListener
                }
                // Example: 512,000 of 2,048,000 bytes gives 51,200,000 / 2,048,000 = 25.
                val progressPercentage = (progress.currentBytes * 100 / progress.totalBytes).toInt()
                if (progressPercentage <= 100) {
                    // The size text is formatted on IO, and state is updated back on Main.
                    CoroutineScope(Dispatchers.IO).launch {
                        val progressStr = MessageUtils.formatFileSize(progress.currentBytes)
                        val sizeStr = "(${progressStr}/${totalSizeStr})"
                        withContext(Dispatchers.Main) {
                            // A progress update that lands after completion must not overwrite
                            // progress 100.
                            if (!viewState.value.isDownSuccess) {
                                setState {
                                    copy(progress = progressPercentage, progressSizeTip = sizeStr)
                                }
                            }
                        }
                    }
                }
            }.start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    setState {
                        copy(
                            isShowDownProgress = false,
                            isHideDownLoadBtn = false,
                            progress = 100,
                            isShowDownProgressCloseIcon = false,
                            isDownSuccess = true
                        )
                    }

                    // The stored content gets the local path, progress 100 and SUCCESS status, so
                    // a later setUISate prefers localFilePath.
                    val fileMessage = msg.copy(
                        content = ContentBean.toContentStr(
                            file.copy(
                                localFilePath = destinationFile.absolutePath,
                                progress = 100,
                                status = ContentBean.FileStatus.SUCCESS.st
                            )
                        )
                    )
                    // Only a screen opened with from 0 persists the finished file to the database.
                    if(viewState.value.from==0){
                        updateMessagesDB(listOf(fileMessage))
                    }
                }

                override fun onError(error: Error?) {
                    // The error may be null; then the logged text is "null".
                    Timber.e(error?.serverErrorMessage.toString())
                    // Progress goes back to 0 so the next DownClick starts a new download rather
                    // than a resume.
                    setState {
                        copy(
                            isShowDownProgress = false,
                            isHideDownLoadBtn = false,
                            progress = 0,
                            isShowDownProgressCloseIcon = false
                        )
                    }
                    Toaster.show("下载失败")
                }
            })
    }

    /**
     * ÂÅúÊ≠¢‰∏ãËΩΩÊñá‰ª∂
     */
    private fun stopDownloadFile(msg: MessageBean){

        // The id is derived from the same message id and file bean used for the download; pausing
        // happens only while the task is RUNNING.
        val downLoadId = MessageUtils.getDownloadId(application,msg.messageId,ContentBean.toFileBean(
            msg.content))

        // Ê£ÄÊü•‰∏ãËΩΩÁä∂ÊÄÅ
        if (PRDownloader.getStatus(downLoadId) == Status.RUNNING) {
            PRDownloader.pause(downLoadId)
        }
    }

    /**
     * ÊÅ¢Â§ç‰∏ãËΩΩÊñá‰ª∂
     */
    private fun resumeDownloadFile(msg: MessageBean) {

        // Resuming happens only when the task reports PAUSED.
        val downLoadId = MessageUtils.getDownloadId(application,msg.messageId,ContentBean.toFileBean(
            msg.content))

        // Ê£ÄÊü•‰∏ãËΩΩÁä∂ÊÄÅ
        if (PRDownloader.getStatus(downLoadId) == Status.PAUSED) {
            PRDownloader.resume(downLoadId)
        }
    }

    /**
     * ‰ΩøÁî®Á≥ªÁªüÁ®ãÂ∫èÊâìÂºÄÊñá‰ª∂
     */
    private fun openFileWithExternalApp(msg: MessageBean) {
        val context = application
        val file = ContentBean.toFileBean(msg.content)
        val downloadFileName = MessageUtils.getDownloadFileName(msg.messageId, file)
        val cacheFile =
            File(context.cacheDir, downloadFileName)

        // A missing or empty file aborts with a toast; unlike setUISate, there is no size
        // comparison here.
        if (!cacheFile.exists() || cacheFile.length() == 0L) {
            Toaster.show("文件不存在，请先下载")
            return
        }
        // The authority is the package name plus ".fileprovider"; getUriForFile throws if no
        // provider with that authority covers the cache file, and the catch below reports it.
        try {
            // ‰ΩøÁî®FileProviderÁîüÊàêÂÜÖÂÆπURI
            val uri =
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    cacheFile
                )

            // Ëé∑ÂèñÊñá‰ª∂MIMEÁ±ªÂûã
            val mimeType =
                MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(cacheFile.absolutePath)
                    ) ?: "*/*"

            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, mimeType)
                // The read grant lets the receiving app open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // NEW_TASK is needed because startActivity is called on the application context,
                // not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // Ê£ÄÊü•ÊòØÂê¶ÊúâÂ∫îÁî®ÂèØ‰ª•ÊâìÂºÄ
            val packageManager = context.packageManager
            // If no installed app handles the intent, a toast is shown instead of starting an
            // activity.
            if (intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent)
            } else {
                Toaster.show("没有找到可以打开此文件的应用")
            }
        } catch (e: Exception) {
            Timber.e(e, "打开文件失败")
            Toaster.show("打开文件失败: ${e.message}")
        }
    }

    //Êõ¥Êñ∞Êï∞ÊçÆÂ∫ì
    private fun updateMessagesDB(messages: List<MessageBean>) {
        // Runs the repository write through BaseViewModel's named launch, off the download
        // callback.
        launch("updateMessagesDB") {
            localMsgRepo.upsertAll(messages)
        }
    }
}
