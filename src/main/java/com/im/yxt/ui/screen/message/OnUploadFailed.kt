/*
 * Marks a failed upload. The message is found by nonce in the current list, and its image or file
 * content gets a FAILED status while the message gets status 4. The toast and error log run
 * whether or not the message was found.
 */
package com.im.yxt.ui.screen.message

import com.hjq.toast.Toaster
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.MessageBean
import timber.log.Timber

internal suspend fun MessageViewModel.onUploadFailed(msg: MessageBean, e: Throwable) {
    val list = viewState.value.messageList
    val index = list.indexOfFirst { i -> i.nonce == msg.nonce }
    if (index >= 0) {
        // Type 2 is parsed as an image bean and types 3 to 5 as file beans, and both get a nested
        // file status; any other type keeps its content unchanged.
        val newContent = when (msg.messageType) {
            2 -> {
                val image = ContentBean.toImageBean(msg.content)
                ContentBean.toContentStr(image.copy(status = ContentBean.FileStatus.FAILED.st))
            }

            3,
            4,
            5,
                -> {
                val file = ContentBean.toFileBean(msg.content)
                ContentBean.toContentStr(file.copy(status = ContentBean.FileStatus.FAILED.st))
            }

            else -> msg.content
        }
        val oldBean = msg.copy(content = newContent, status = 4)
        list[index] = oldBean
        localMsgRepo.upsertAll(listOf(oldBean))
    }
    Toaster.show(e.message)
    Timber.e("${e.message}上传失败")
}
