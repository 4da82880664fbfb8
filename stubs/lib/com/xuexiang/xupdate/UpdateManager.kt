// A small stand-in for the XUpdate library (com.xuexiang.xupdate), written from the app's calls, not
// the library's code: one update check. It asks the configured IUpdateHttpService for the update
// URL, hands the answer to the IUpdateParser, reports "no newer version" as
// UpdateError.CHECK_NO_NEW_VERSION (2004, the code AppStartup keeps quiet) and other failures to
// the failure listener, and offers a newer version in a plain dialog; the package is downloaded
// through the same service. Installing it is the device's part: here it is only logged.
package com.xuexiang.xupdate

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.entity.UpdateError
import com.xuexiang.xupdate.proxy.IUpdateHttpService
import java.io.File

/**
 * update() starts a chain in which the http service's answer goes to parse(), and found() posts
 * the result to the main thread, where it becomes a failure, a download or a prompt; fail() logs
 * only when debug is set and posts the listener call to the main thread. A builder without
 * isAutoMode takes XUpdate's global setting, and auto mode downloads a found version with no
 * dialog. A force update's dialog has no "later" button and cannot be cancelled.
 */
class UpdateManager private constructor(
    private val context: Context,
    private val url: String,
    private val autoMode: Boolean,
) {
    class Builder internal constructor(private val context: Context) {
        private var url = ""
        private var autoMode: Boolean? = null

        fun updateUrl(url: String) = apply { this.url = url }

        fun isAutoMode(autoMode: Boolean) = apply { this.autoMode = autoMode }

        fun update() = UpdateManager(context, url, autoMode ?: XUpdate.get().autoMode).update()
    }

    private val config = XUpdate.get()
    private val main = Handler(Looper.getMainLooper())

    fun update() {
        val http = config.httpService ?: return fail(UpdateError.CHECK_REQUEST_FAILED, "XUpdate 未初始化")
        if (config.wifiOnly && !onWifi()) return fail(UpdateError.CHECK_NO_WIFI, "当前不是 WiFi 网络")
        log("check $url")
        val callback = object : IUpdateHttpService.Callback {
            override fun onSuccess(result: String) = parse(result)

            override fun onError(error: Throwable) =
                fail(UpdateError.CHECK_REQUEST_FAILED, "检查更新失败：${error.message}")
        }
        if (config.get) http.asyncGet(url, emptyMap(), callback) else http.asyncPost(url, emptyMap(), callback)
    }

    private fun parse(json: String) {
        val parser = config.parser ?: return fail(UpdateError.CHECK_PARSE_FAILED, "XUpdate 未初始化")
        try {
            if (parser.isAsyncParser()) parser.parseJson(json) { found(it) } else found(parser.parseJson(json))
        } catch (e: Exception) {
            fail(UpdateError.CHECK_PARSE_FAILED, "版本信息解析失败：${e.message}")
        }
    }

    private fun found(entity: UpdateEntity?) {
        main.post {
            when {
                entity == null -> fail(UpdateError.CHECK_PARSE_FAILED, "版本信息为空")
                !entity.isHasUpdate -> fail(UpdateError.CHECK_NO_NEW_VERSION, "已是最新版本")
                autoMode -> download(entity)
                else -> prompt(entity)
            }
        }
    }

    private fun prompt(entity: UpdateEntity) {
        val activity = context as? Activity
        if (activity == null || activity.isFinishing) return log("no activity to offer ${entity.versionName}")
        AlertDialog.Builder(activity)
            .setTitle("发现新版本 ${entity.versionName.orEmpty()}")
            .setMessage(entity.updateContent.orEmpty())
            .setCancelable(!entity.isForce)
            .setPositiveButton("立即更新") { _, _ -> download(entity) }
            .apply { if (!entity.isForce) setNegativeButton("以后再说", null) }
            .show()
    }

    private fun download(entity: UpdateEntity) {
        val http = config.httpService ?: return
        val url = entity.downloadUrl
        if (url.isNullOrEmpty()) return fail(UpdateError.DOWNLOAD_FAILED, "没有下载地址")
        val dir = File(context.cacheDir, "xupdate").path
        val fileName = url.substringBefore('?').substringAfterLast('/').ifEmpty { "update.apk" }
        http.download(url, dir, fileName, object : IUpdateHttpService.DownloadCallback {
            override fun onStart() = log("download $url")

            override fun onProgress(progress: Float, total: Long) = Unit

            override fun onSuccess(file: File) = install(file)

            override fun onError(throwable: Throwable) =
                fail(UpdateError.DOWNLOAD_FAILED, "下载失败：${throwable.message}")
        })
    }

    /** Installing a package is the device's part: the stand-in logs it. */
    private fun install(file: File) {
        Log.i(TAG, "install ${file.path} (${file.length()} bytes, silent=${config.silentInstall})")
    }

    private fun fail(code: Int, message: String) {
        log("failure $code: $message")
        main.post { config.failureListener?.onFailure(UpdateError(code, message)) }
    }

    private fun onWifi(): Boolean {
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return false
        return cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    private fun log(message: String) {
        if (config.debug) Log.d(TAG, message)
    }

    private companion object {
        const val TAG = "XUpdate"
    }
}
