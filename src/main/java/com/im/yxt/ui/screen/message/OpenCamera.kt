/*
 * Starts a camera capture: it creates a temp image file, records it in pendingTempFile for the
 * result handler, gets a writable Uri for it and launches the take-picture contract with that Uri.
 * Any exception along the way is logged and shown as a short toast.
 */
package com.im.yxt.ui.screen.message

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal suspend fun CoroutineScope.openCamera(
    context: Context,
    takePictureLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    coroutineScope: CoroutineScope,
    pendingTempFile: MutableState<File?>,
) {
    try {
        val tmp = MessageUtils.createImageFile(context)
        // Set before launch so the file is known when the result comes back. If a later step
        // throws, it keeps this file.
        pendingTempFile.value = tmp
        val photoUri = MessageUtils.getWriteableImageUri(context, tmp)
        takePictureLauncher.launch(photoUri)
    } catch (e: Exception) {
        Timber.e(e, "performCameraAction failed")
        coroutineScope.launch { Toast.makeText(context, "启动相机失败: ${e.message}", Toast.LENGTH_SHORT).show() }
    }
}
