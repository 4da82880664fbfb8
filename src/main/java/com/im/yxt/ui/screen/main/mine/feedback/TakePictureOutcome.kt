/*
 * Finishes a capture begun by performCameraAction by handing the success flag and the stored temp
 * file to MessageUtils, with a callback that forwards any URI to onImagePicked, then resets both
 * pending state values.
 */
package com.im.yxt.ui.screen.main.mine.feedback

import android.content.Context
import android.net.Uri
import com.im.yxt.ui.screen.message.MessageUtils
import java.io.File

internal suspend fun handleTakePictureOutcome(
    context: Context,
    success: Boolean,
    pendingTempFile: androidx.compose.runtime.MutableState<File?>,
    onImagePicked: (Uri) -> Unit,
    pendingTakePictureRequest: androidx.compose.runtime.MutableState<Boolean>
) {
    // Read before the reset below and may be null when no capture was pending.
    val pending = pendingTempFile.value
    MessageUtils.handleTakePictureResult(context, success, pending, { uri -> onImagePicked(uri) })
    // The capture is finished, clear the pending state
    pendingTempFile.value = null
    pendingTakePictureRequest.value = false
}
