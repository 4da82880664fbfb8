/*
 * Starts a camera capture by creating a temp image file and storing it, with a pending flag, in
 * shared Compose state. It then launches the picture launcher with a writable URI for that file.
 * If any step throws, it logs the error, shows a toast and resets both state values.
 */
package com.im.yxt.ui.screen.main.mine.feedback

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.im.yxt.ui.screen.message.MessageUtils
import java.io.File
import kotlinx.coroutines.launch
import timber.log.Timber

internal fun performCameraAction(
    context: Context,
    takePictureLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Uri, Boolean>,
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    pendingTempFile: androidx.compose.runtime.MutableState<File?>,
    pendingTakePictureRequest: androidx.compose.runtime.MutableState<Boolean>
) {
    try {
        val tempFile = MessageUtils.createImageFile(context)
        // Stored before launching so the result handler, which runs later, can find the file the
        // camera writes into.
        pendingTempFile.value = tempFile
        val uri = MessageUtils.getWriteableImageUri(context, tempFile)
        // Set just before launch; if launch throws, the catch block clears it again.
        pendingTakePictureRequest.value = true
        takePictureLauncher.launch(uri)
    } catch (e: Exception) {
        Timber.e(e, "performCameraAction failed")
        coroutineScope.launch {
            Toast.makeText(context, "启动相机失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
        // Drop the pending capture state so a new attempt can start cleanly
        pendingTempFile.value = null
        pendingTakePictureRequest.value = false
    }
}
