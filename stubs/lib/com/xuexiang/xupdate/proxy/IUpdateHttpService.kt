// A small stand-in for the XUpdate library (com.xuexiang.xupdate), written from the app's calls, not
// the library's code: the HTTP the update check and download go through (the app's
// OKHttpUpdateHttpService implements it).
package com.xuexiang.xupdate.proxy

import java.io.File

interface IUpdateHttpService {
    fun asyncGet(url: String, params: Map<String, Any>, callBack: Callback)

    fun asyncPost(url: String, params: Map<String, Any>, callBack: Callback)

    fun download(url: String, path: String, fileName: String, callback: DownloadCallback)

    fun cancelDownload(url: String)

    interface Callback {
        fun onSuccess(result: String)

        fun onError(error: Throwable)
    }

    interface DownloadCallback {
        fun onStart()

        /** [progress] from 0 to 1 of [total] bytes. */
        fun onProgress(progress: Float, total: Long)

        fun onSuccess(file: File)

        fun onError(throwable: Throwable)
    }
}
