/*
 * Chooses which file to upload based on its media type: images go through compressImageHalf, and
 * every other type passes through unchanged.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.ui.screen.message.UpdateFileType

import java.io.File

private fun PublishViewModel.targetFile(
    fixType: UpdateFileType,
    file: File
) = when (fixType) {
    UpdateFileType.IMAGE -> {
        compressImageHalf(file)
    }

    else -> {
        file
    }
}
