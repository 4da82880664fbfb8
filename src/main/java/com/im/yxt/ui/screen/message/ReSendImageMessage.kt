/*
 * Resends a failed image from its saved local path. A missing path or deleted file shows a toast
 * and stops. Otherwise the row with the same nonce is set to status -1, and the image is uploaded
 * with duration 0.
 */
package com.im.yxt.ui.screen.message

import com.hjq.toast.Toaster
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.MessageBean
import java.io.File

suspend fun MessageViewModel.reSendImageMessage(msg: MessageBean) {
    val imageBean = ContentBean.toImageBean(msg.content)
    val localPath = imageBean.localPath ?: ""
    if (localPath.isEmpty()) {
        Toaster.show("本地文件不存在，无法重新发送")
        return
    }
    val localFile = File(localPath)
    if (!localFile.exists()) {
        Toaster.show("本地文件已被删除，无法重新发送")
        return
    }
    val updatedMsg = msg.copy(status = -1)
    val list = viewState.value.messageList
    val index = list.indexOfFirst { it.nonce == msg.nonce }
    if (index >= 0) {
        list[index] = updatedMsg
    }
    reSendMediaFile(localFile, UpdateFileType.IMAGE, updatedMsg, 0)
}
