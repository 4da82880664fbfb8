/*
 * Builds a path for a new file named prefix + second-precision timestamp + suffix, creating the
 * folder first; the file itself is not created.
 */
package com.im.yxt.common.utils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtils {
    /**
     * 根据时间创建文件
     */
    fun createFile(folder: File, prefix: String, suffix: String): File {
        // 检查文件夹是否存在，如果不存在则创建
        if (!folder.exists() || !folder.isDirectory) {
            // The mkdirs result is ignored, so a failed create still returns a path.
            folder.mkdirs()
        }

        // 时间戳，精确到秒
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date(System.currentTimeMillis()))

        // 生成文件
        val tempVideo = File(folder, "$prefix$timestamp$suffix")

        return tempVideo
    }
}
