/*
 * Converts a content Uri to a File on the IO dispatcher, then passes it to
 * updateImageVoiceVideoFile on the Main dispatcher with 0 as the third argument.
 */
package com.im.yxt.ui.screen.message

import android.net.Uri
import com.im.yxt.common.utils.application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MessageViewModel.updateImageFileAsync(uri: Uri, type: UpdateFileType) {

    withContext(Dispatchers.IO) {
        val file = MessageUtils.uriToFile(application, uri)
        withContext(Dispatchers.Main) {
            updateImageVoiceVideoFile(file, type, 0)
        }
    }
}
