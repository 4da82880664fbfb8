// A small stand-in for PRDownloader (com.downloader), written from the app's calls, not the
// library's code: downloads a URL to a file through OkHttp, on background threads, with
// progress, pause and resume (an HTTP Range request from the bytes already in "<fileName>.temp").
// With the database enabled, a partial file left by an earlier run is resumed too. Listeners are
// called on the main thread.
package com.downloader

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object PRDownloader {
    internal var config = PRDownloaderConfig.newBuilder().build()
        private set
    internal var client = client(config)
        private set
    private val requests = ConcurrentHashMap<Int, DownloadRequest>()
    private val executor = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun initialize(context: Context, config: PRDownloaderConfig) {
        this.config = config
        client = client(config)
    }

    @JvmStatic
    fun download(url: String, dirPath: String, fileName: String) = DownloadRequestBuilder(url, dirPath, fileName)

    /** RUNNING or PAUSED while a download is under way; UNKNOWN once it has ended, or for an unknown id. */
    @JvmStatic
    fun getStatus(downloadId: Int): Status = requests[downloadId]?.status ?: Status.UNKNOWN

    @JvmStatic
    fun pause(downloadId: Int) {
        requests[downloadId]?.pause()
    }

    @JvmStatic
    fun resume(downloadId: Int) {
        requests[downloadId]?.takeIf { it.status == Status.PAUSED }?.let(::submit)
    }

    internal fun start(request: DownloadRequest) {
        requests[request.downloadId] = request
        submit(request)
    }

    internal fun ended(request: DownloadRequest) {
        requests.remove(request.downloadId, request)
    }

    internal fun post(block: () -> Unit) {
        main.post(block)
    }

    private fun submit(request: DownloadRequest) {
        request.status = Status.RUNNING
        executor.execute(request::run)
    }

    private fun client(config: PRDownloaderConfig) = OkHttpClient.Builder()
        .connectTimeout(config.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
        .readTimeout(config.readTimeout.toLong(), TimeUnit.MILLISECONDS)
        .build()
}
