/*
 * Starts a camera capture. It creates an image file, turns it into a writeable Uri and passes that
 * Uri to the take-picture launcher. It also records the file in the shared pendingTempFile state
 * so the result handler can read it. Any exception in these steps is logged and shown as a short
 * toast.
 */
package com.im.yxt.ui.screen.main.mine.info

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.im.yxt.ui.screen.message.MessageUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class CameraActionCoroutine(
    private val context: Context,
    private val takePictureLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val coroutineScope: CoroutineScope,
    private val pendingTempFile: MutableState<File?>
) {
    fun run() {
        try {
            // 创建临时文件
            val file = MessageUtils.createImageFile(context)
            // Stored before the launch so the file is already recorded when the result arrives; if
            // a later step throws, the file stays recorded.
            pendingTempFile.value = file

            // 获取可写的URI
            val uri = MessageUtils.getWriteableImageUri(context, file)

            // 启动相机拍照
            takePictureLauncher.launch(uri)
        } catch (e: Exception) {
            Timber.e(e, "performCameraAction failed")
            coroutineScope.launch {
                showCameraError(context, e)
            }
        }

    }
}

// 相机启动失败提示
private fun showCameraError(context: Context, e: Exception) {
    Toast.makeText(context, "启动相机失败: ${e.message}", Toast.LENGTH_SHORT).show()
}
