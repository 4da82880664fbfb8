package com.im.yxt.ui.screen.message.file

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale

/**
 * 统一判断文件类型的工具类
 * - 支持本地文件路径、Content URI、远程 URL（基于扩展名）
 * - 同时结合 MIME 判断（尽量交给系统）
 */
object DownLoadFileUtils {

    // === 扩展名集合（小写、带点）===
    private val imageExtensions = setOf(
        ".png", ".jpg", ".jpeg", ".gif", ".bmp", ".webp", ".heic", ".heif", ".tiff"
    )

    private val videoExtensions = setOf(
        ".mp4", ".mkv", ".mov", ".avi", ".flv", ".webm", ".3gp", ".mpeg", ".mpg"
    )

    private val audioExtensions = setOf(
        ".mp3", ".wav", ".m4a", ".aac", ".flac", ".ogg", ".amr"
    )

    private val archiveExtensions = setOf(
        ".zip", ".rar", ".7z", ".tar", ".gz"
    )

    private val documentExtensions = setOf(
        ".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".txt", ".md", ".csv"
    )

    // === 推荐：传 context 支持更稳定的 MIME 推断（尤其 content://）===
    fun isImagePath(pathOrUri: String, context: Context? = null): Boolean {
        val mime = getMimeTypeSafely(pathOrUri, context)
        // A MIME type that is not image/ does not decide the result, so a name ending in .PNG
        // whose lookup gives text/plain still returns true.
        if (mime != null && mime.startsWith("image/")) return true
        return imageExtensions.contains(extensionLower(pathOrUri))
    }

    fun isVideoPath(pathOrUri: String, context: Context? = null): Boolean {
        val mime = getMimeTypeSafely(pathOrUri, context)
        if (mime != null && mime.startsWith("video/")) return true
        return videoExtensions.contains(extensionLower(pathOrUri))
    }

    fun detectFileKind(pathOrUri: String, context: Context? = null): FileKind {
        // 1. 先 MIME
        val mime = getMimeTypeSafely(pathOrUri, context)
        // Once a MIME type is known and matched, the result comes from it alone; an unmatched MIME
        // falls through to the extension check.
        mime?.let {
            when {
                it.startsWith("image/") -> FileKind.IMAGE
                it.startsWith("video/") -> FileKind.VIDEO
                it.startsWith("audio/") -> FileKind.AUDIO
                // MIME matches only these two exact archive types; other archive MIME types fall
                // through to the extension sets, for example .7z.
                it == "application/zip" ||
                        it == "application/x-rar-compressed" -> FileKind.ARCHIVE
                // For example,
                // application/vnd.openxmlformats-officedocument.wordprocessingml.document matches
                // the officedocument test.
                it.startsWith("text/") ||
                        it.contains("pdf") ||
                        it.contains("msword") ||
                        it.contains("officedocument") -> FileKind.DOCUMENT

                else -> null
            }?.let { kind -> return kind }
        }

        // 2. 扩展名兜底
        val ext = extensionLower(pathOrUri)
        return when {
            imageExtensions.contains(ext) -> FileKind.IMAGE
            videoExtensions.contains(ext) -> FileKind.VIDEO
            audioExtensions.contains(ext) -> FileKind.AUDIO
            archiveExtensions.contains(ext) -> FileKind.ARCHIVE
            documentExtensions.contains(ext) -> FileKind.DOCUMENT
            else -> FileKind.UNKNOWN
        }
    }

    /**
     * Returns the last dot and what follows it in the final path segment, lowercased, or an empty
     * string when there is no dot or the dot is last. For example, "dir/Photo.JPG" gives ".jpg",
     * and "dir.v2/readme" gives "". Query strings are kept, so "a.png?x=1" gives ".png?x=1", which
     * matches no set.
     */
    private fun extensionLower(pathOrUri: String): String {
        val afterLastSlash = pathOrUri.substringAfterLast('/', pathOrUri)
        val dotIndex = afterLastSlash.lastIndexOf('.')
        return if (dotIndex >= 0 && dotIndex < afterLastSlash.length - 1) {
            afterLastSlash.substring(dotIndex).lowercase(Locale.getDefault())
        } else ""
    }

    private fun getMimeTypeSafely(
        pathOrUri: String,
        context: Context?
    ): String? {
        try {
            // content://
            if (pathOrUri.startsWith("content://") && context != null) {
                val uri = Uri.parse(pathOrUri)
                val type = context.contentResolver.getType(uri)
                if (!type.isNullOrBlank()) return type
            }

            // file:// or raw file path
            if ((pathOrUri.startsWith("file://") || File(pathOrUri).exists()) && context != null) {
                val path = if (pathOrUri.startsWith("file://"))
                    Uri.parse(pathOrUri).path
                else
                    pathOrUri
                if (path != null) {
                    val ext = MimeTypeMap.getFileExtensionFromUrl(path)
                    if (!ext.isNullOrBlank()) {
                        val mime = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(ext.lowercase(Locale.getDefault()))
                        if (mime != null) return mime
                    }
                }
            }

            // http(s)
            if (pathOrUri.startsWith("http://") || pathOrUri.startsWith("https://")) {
                val ext = MimeTypeMap.getFileExtensionFromUrl(pathOrUri)
                // Once an http(s) URL has an extension, the map's answer is returned as is, even
                // when it is null, so the resolver fallback below is never tried for it.
                if (!ext.isNullOrBlank()) {
                    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase(Locale.getDefault()))
                }
            }

            // fallback: 尝试 contentResolver（有些“伪路径”也可能被当作 content）
            if (context != null) {
                val uri = Uri.parse(pathOrUri)
                val type = context.contentResolver.getType(uri)
                if (!type.isNullOrBlank()) return type
            }
        } catch (e: Exception) {
        }
        return null
    }

    enum class FileKind {
        IMAGE, VIDEO, AUDIO, DOCUMENT, ARCHIVE, UNKNOWN
    }

    /**
     * 判断是否为有效媒体资源
     */
    fun isMediaByRetriever(pathOrUri: String, context: Context? = null): Boolean {
        // Chooses the data source by prefix, reads the duration tag and returns true only when the
        // duration is above zero. Any error gives false. The finally block releases the retriever
        // on every path after creation, including the early return for a missing file.
        return try {
            val retriever = MediaMetadataRetriever()
            try {
            when {
                // A content URI with no context falls to the last branch and is checked as a local
                // file path.
                pathOrUri.startsWith("content://") && context != null ->
                    retriever.setDataSource(context, Uri.parse(pathOrUri))

                pathOrUri.startsWith("http://") || pathOrUri.startsWith("https://") ->
                    retriever.setDataSource(pathOrUri, HashMap())

                pathOrUri.startsWith("file://") ->
                    retriever.setDataSource(pathOrUri.removePrefix("file://"))

                else -> {
                    val file = File(pathOrUri)
                    if (!file.exists()) return false
                    retriever.setDataSource(file.absolutePath)
                }
            }

            // A tag of "12345" gives 12345 and true; a missing or non-numeric tag becomes 0 and
            // gives false.
            val duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull() ?: 0L

            duration > 0L
            } finally {
                retriever.release()
            }
        } catch (_: Throwable) {
            false
        }
    }

}
