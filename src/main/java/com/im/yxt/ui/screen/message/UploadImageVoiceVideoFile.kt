/*
 * Shows a local draft message for a picked image, voice clip or file, then uploads the file and
 * streams its progress to UploadProgressCollector, which sends the message at 100. Upload errors
 * are handed to onUploadFailed with the draft.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.ContentBean
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal suspend fun MessageViewModel.uploadImageVoiceVideoFile(file: File, type: UpdateFileType, duration: Int) {
    // draft message to show local first
    val lastEmitAt = Ref.LongRef().apply { element = 0L }
    val filePath = file.absolutePath
    // The type is adjusted from the file path first, so the content and the message are both built
    // with the adjusted type.
    val uploadType = fixUpdateFileType(type, filePath)
    val currentContent = MessageUtils.buildImageVoiceFileContent(uploadType, file, duration)

    val msg = MessageUtils.buildImageVoiceFileMessage(
        peerId,
        _myUserId,
        chatType,
        peerId,
        uploadType,
        currentContent
    )
    // The draft is listed before the upload starts, and its messageId keys every later progress
    // update.
    addMessageList(listOf(msg))
    // Minimum gap between forwarded updates: with 5 ms, an update 3 ms after the last one is
    // dropped unless it reports 100.
    val minIntervalMs = 5L
    authRepo.uploadFileOrImageFlow(file, uploadType, currentContent)
        .distinctUntilChangedBy {
            // Only changes in progress pass; any other value maps to 0, so repeated values of that
            // kind collapse into one.
            when (it) {
                is ContentBean.Image -> it.progress
                is ContentBean.File -> it.progress
                else -> 0
            }
        }.catch { cause: Throwable ->
            onUploadFailed(msg, cause)
        }
        .collect(UploadProgressCollector(lastEmitAt, minIntervalMs, msg, this))
}
