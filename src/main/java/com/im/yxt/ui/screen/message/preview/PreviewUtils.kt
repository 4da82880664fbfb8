/*
 * Turns a web URL or local file path into a URI string. Null or blank input, a missing file or any
 * thrown exception all give an empty string rather than null.
 */
package com.im.yxt.ui.screen.message.preview

import android.net.Uri

import java.io.File

object PreviewUtils {

    fun urlToUriStr(url: String?): String =
        if (url.isNullOrBlank()) {
            ""
        } else try {
            Uri.parse(url).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    fun localFileToUriStr(filePath: String?): String =
        if (filePath.isNullOrBlank()) {
            ""
        } else try {
            val file = File(filePath)
            if (!file.exists()) {
                ""
            } else {
                // Uri.fromFile builds a file-scheme URI from the File's path.
                Uri.fromFile(file).toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
}
