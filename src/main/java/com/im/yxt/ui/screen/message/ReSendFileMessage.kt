/*
 * Resends a failed file, voice or video message from its saved local path. A missing path or
 * deleted file shows a toast and stops. Otherwise the row with the same nonce is set to status -1
 * in place, and the file is reuploaded along with its duration.
 */
package com.im.yxt.ui.screen.message

import com.hjq.toast.Toaster
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.MessageBean
import java.io.File

suspend fun MessageViewModel.reSendFileMessage(msg: MessageBean) {
    val fileBean = ContentBean.toFileBean(msg.content)
    val localPath = fileBean.localFilePath ?: ""
    if (localPath.isEmpty()) {
        Toaster.show("本地文件不存在，无法重新发送")
        return
    }
    val localFile = File(localPath)
    if (!localFile.exists()) {
        Toaster.show("本地文件已被删除，无法重新发送")
        return
    }
    // Types 4 and 5 map to VOICE and VIDEO; every other type uploads as FILE.
    val uploadFileType = when (msg.messageType) {
        4 -> UpdateFileType.VOICE
        5 -> UpdateFileType.VIDEO
        else -> UpdateFileType.FILE
    }
    val updatedMsg = msg.copy(status = -1)
    val list = viewState.value.messageList
    val index = list.indexOfFirst { it.nonce == msg.nonce }
    if (index >= 0) {
        list[index] = updatedMsg
    }
    reSendMediaFile(localFile, uploadFileType, updatedMsg , fileBean.duration)
}
