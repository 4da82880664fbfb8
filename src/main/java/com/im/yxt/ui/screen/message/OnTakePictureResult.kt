/*
 * Handles a camera result by passing the success flag and the pending temp file to MessageUtils,
 * which reports a picked image through onImagePicked. After that it clears the pending file and
 * the request flag.
 */
package com.im.yxt.ui.screen.message

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import java.io.File

internal suspend fun onTakePictureResult(
    context: Context,
    success: Boolean,
    pendingTempFile: MutableState<File?>,
    onImagePicked: (Uri) -> Unit,
    pendingTakePictureRequest: MutableState<Boolean>
) {
    val tmp = pendingTempFile.value
    MessageUtils.handleTakePictureResult(
        context,
        success,
        tmp,
        { uri -> onImagePicked(uri) })
    // Both states are reset whether success was true or false, so the next capture starts with no
    // pending file.
    pendingTempFile.value = null
    pendingTakePictureRequest.value = false
}
