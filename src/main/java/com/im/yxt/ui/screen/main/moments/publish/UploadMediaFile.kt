/*
 * Converts a content Uri into a File through MessageUtils.uriToFile, using the global application
 * context.
 */
package com.im.yxt.ui.screen.main.moments.publish

import android.net.Uri

import com.im.yxt.common.utils.application
import com.im.yxt.ui.screen.message.MessageUtils

import java.io.File

private suspend fun uploadMediaFile(
    uri: Uri,
): File {
    return MessageUtils.uriToFile(application, uri = uri)
}
