/*
 * Re-uploads an image, voice or file attachment for an existing message, then sends that message
 * once progress reaches 100. Upload progress from the repository flow is written, throttled, into
 * the view state's uploadProgress map, keyed by messageId, on the main thread. On completion the
 * serialized content replaces the matching messageList entry, found by nonce, and goes to
 * TcpService. On a flow error, the matching entry is marked failed, saved, and a toast is shown.
 */
package com.im.yxt.ui.screen.message

import com.hjq.toast.Toaster
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.utils.application
import com.im.yxt.socket.TcpService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope

suspend fun MessageViewModel.reSendMediaFileUpload(
    type: UpdateFileType,
    file: File,
    duration: Int,
    msg: MessageBean,
) {
    // 节流：最小间隔毫秒
    val minIntervalMs = 5L
    // Starting at 0 lets the first emission always pass the throttle.
    var lastEmitAt = 0L
    val bean = MessageUtils.buildImageVoiceFileContent(type, file, duration)
    authRepo.uploadFileOrImageFlow(file, type, bean)
        .distinctUntilChangedBy {
            when (it) {
                is ContentBean.Image -> it.progress
                is ContentBean.File -> it.progress
                else -> 0
            }
        }
        .catch { e ->

            val list = viewState.value.messageList

            val idx = list.indexOfFirst { it.nonce == msg.nonce }
            if (idx >= 0) {
                // 2 为图片消息，其余按文件处理
                val newContent = when (msg.messageType) {
                    2 -> ContentBean.toContentStr(
                        ContentBean.toImageBean(msg.content).copy(status = ContentBean.FileStatus.FAILED.st)
                    )
                    else -> ContentBean.toContentStr(
                        ContentBean.toFileBean(msg.content).copy(status = ContentBean.FileStatus.FAILED.st)
                    )
                }
                // Built from the passed-in msg rather than list[idx], with status 4 on the
                // message.
                val updatedMsg = msg.copy(content = newContent, status = 4)
                list[idx] = updatedMsg

                // 只在失败时写一次 DB，避免频繁 IO
                localMsgRepo.upsertAll(listOf(updatedMsg))
            }
            Toaster.show(e.message)
            Timber.e(e.message + "重新上传失败")
        }
        .collect {
            val progress = when (it) {
                is ContentBean.Image -> it.progress
                is ContentBean.File -> it.progress
                else -> 0
            }
            // 使用时间戳节流，避免频繁切回主线程；上传完成的进度不被节流丢弃
            val now = System.currentTimeMillis()
            // For example, with lastEmitAt at 1000, an emission at 1003 is dropped unless its
            // progress is 100 or more.
            if (now - lastEmitAt >= minIntervalMs || progress >= 100) {
                lastEmitAt = now
                val mid = msg.messageId
                withContext(Dispatchers.Main) {
                    Timber.d("reSendMediaFile writeProgress mid=$mid progress=$progress")
                    // 添加键
                    CoroutineScope(Dispatchers.Main).launch {
                        viewState.value.uploadProgress[mid] = progress
                    }
                    // 上传完成

                    if (progress < 100) return@withContext
                    val str = withContext(Dispatchers.Default) {
                        when (it) {
                            is ContentBean.Image -> ContentBean.toContentStr(contentBean = it)
                            is ContentBean.File -> ContentBean.toContentStr(contentBean = it)
                            else -> ""
                        }
                    }
                    val list = viewState.value.messageList

                    val idx = list.indexOfFirst { it.nonce == msg.nonce }
                    // If the message is no longer in the list, the original msg with the new
                    // content is still sent, but the list is left unchanged.
                    val updatedMsg = if (idx >= 0) {
                        list[idx].copy(content = str)
                    } else {
                        msg.copy(content = str)
                    }
                    if (idx >= 0) {
                        list[idx] = updatedMsg
                    }
                    // 上传完成 触发消息发送
                    TcpService.sendMessages(application, updatedMsg)
                    viewState.value.uploadProgress.remove(mid)
                    // Cancelling this scope stops further collection after the send.
                    cancel()
                }
            }
        }
}
