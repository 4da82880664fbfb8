/*
 * Processes the camera's result by passing the success flag and the recorded file to MessageUtils,
 * which forwards any picked Uri to onImagePicked. Afterwards it clears the shared capture state.
 */
package com.im.yxt.ui.screen.main.mine.info

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.im.yxt.ui.screen.message.MessageUtils
import java.io.File

class HandleTakePictureResultCoroutine(
    private val context: Context,
    private val success: Boolean,
    private val pendingTempFile: MutableState<File?>,
    private val onImagePicked: (Uri) -> Unit,
    private val pendingTakePictureRequest: MutableState<Boolean>
) {
    suspend fun run() {
        MessageUtils.handleTakePictureResult(
            context,
            success,
            pendingTempFile.value,
            ImagePickedForwarder(onImagePicked)
        )
        // Runs only after handleTakePictureResult returns normally, whether or not the capture
        // succeeded.
        pendingTempFile.value = null
        pendingTakePictureRequest.value = false
    }
}
