// A small stand-in for PRDownloader (com.downloader), written from the app's calls, not the
// library's code: the id of a download.
package com.downloader.utils

import java.io.File

object Utils {
    /** One id per url, directory and file name: the same three give the same id. */
    @JvmStatic
    fun getUniqueId(url: String, dirPath: String, fileName: String): Int =
        listOf(url, dirPath, fileName).joinToString(File.separator).hashCode()
}
