// A small stand-in for PRDownloader (com.downloader), written from the app's calls, not the
// library's code: one download, its listeners, and the work it does on a background thread.
package com.downloader

import com.downloader.utils.Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Request

class DownloadRequestBuilder internal constructor(
    private val url: String,
    private val dirPath: String,
    private val fileName: String,
) {
    fun build() = DownloadRequest(url, dirPath, fileName)
}

class DownloadRequest internal constructor(
    private val url: String,
    private val dirPath: String,
    private val fileName: String,
) {
    internal val downloadId = Utils.getUniqueId(url, dirPath, fileName)

    @Volatile
    internal var status = Status.UNKNOWN

    @Volatile
    private var call: Call? = null
    private var started = false
    private var onStartOrResume: OnStartOrResumeListener? = null
    private var onPause: OnPauseListener? = null
    private var onProgress: OnProgressListener? = null
    private var listener: OnDownloadListener? = null

    fun setOnStartOrResumeListener(listener: OnStartOrResumeListener) = apply { onStartOrResume = listener }

    fun setOnPauseListener(listener: OnPauseListener) = apply { onPause = listener }

    /** Kept as set: nothing here cancels a download. */
    fun setOnCancelListener(@Suppress("UNUSED_PARAMETER") listener: OnCancelListener) = this

    fun setOnProgressListener(listener: OnProgressListener) = apply { onProgress = listener }

    /** Starts the download and gives its id (Utils.getUniqueId of url, dirPath and fileName). */
    fun start(listener: OnDownloadListener): Int {
        this.listener = listener
        PRDownloader.start(this)
        return downloadId
    }

    internal fun pause() {
        if (status != Status.RUNNING) return
        status = Status.PAUSED
        call?.cancel()
    }

    internal fun run() {
        PRDownloader.post { onStartOrResume?.onStartOrResume() }
        val temp = File(dirPath, "$fileName.temp")
        if (!started && !PRDownloader.config.databaseEnabled) temp.delete()
        started = true
        try {
            File(dirPath).mkdirs()
            var done = if (temp.exists()) temp.length() else 0L
            val request = Request.Builder().url(url).apply { if (done > 0) header("Range", "bytes=$done-") }.build()
            val call = PRDownloader.client.newCall(request).also { call = it }
            if (status == Status.PAUSED) call.cancel()
            call.execute().use { response ->
                if (!response.isSuccessful) return fail(response.body?.string()?.ifEmpty { null } ?: "HTTP ${response.code}")
                if (response.code != 206) done = 0
                val body = response.body ?: return fail("HTTP ${response.code}: no body")
                val total = body.contentLength().let { if (it < 0) -1 else it + done }
                FileOutputStream(temp, done > 0).use { out ->
                    val input = body.byteStream()
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        out.write(buffer, 0, read)
                        done += read
                        val progress = Progress(done, total)
                        PRDownloader.post { onProgress?.onProgress(progress) }
                    }
                }
            }
            val file = File(dirPath, fileName)
            file.delete()
            if (!temp.renameTo(file)) return fail("cannot move $temp to $file")
            PRDownloader.ended(this)
            // In PRDownloader a finished download is marked COMPLETED and a failed one FAILED; in
            // this stub both go back to Status.UNKNOWN (fail does the same).
            status = Status.UNKNOWN
            PRDownloader.post { listener?.onDownloadComplete() }
        } catch (e: IOException) {
            if (status == Status.PAUSED) PRDownloader.post { onPause?.onPause() } else fail(e.toString())
        }
    }

    private fun fail(message: String) {
        PRDownloader.ended(this)
        status = Status.UNKNOWN
        PRDownloader.post { listener?.onError(Error(message)) }
    }
}

fun interface OnStartOrResumeListener {
    fun onStartOrResume()
}

fun interface OnPauseListener {
    fun onPause()
}

fun interface OnCancelListener {
    fun onCancel()
}

fun interface OnProgressListener {
    fun onProgress(progress: Progress)
}

class Progress(val currentBytes: Long, val totalBytes: Long)
