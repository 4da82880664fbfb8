/*
 * Implements the XUpdate HTTP service on one lazily built OkHttp client. GET, form POST and JSON
 * POST each enqueue a call, and every response goes through handleResponse, which hands the body
 * text or an error to the update callback. download streams a response body into a file and
 * reports progress as it goes. downloadCallMap holds each running download's Call under its URL so
 * that cancelDownload can stop it, and each download path removes its entry when it ends. OkHttp
 * runs all callbacks on its own worker threads, not the caller's.
 */
package com.im.yxt.ui.dialog.update

import com.im.yxt.common.network.base.okhttp.HeadersInterceptor
import com.im.yxt.datacenter.DataCenter
import com.xuexiang.xupdate.proxy.IUpdateHttpService
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * One instance holds one client and one download map, so calls made through the same instance
 * share connections and cancel state.
 */
class OKHttpUpdateHttpService : IUpdateHttpService {

    // 懒加载 OkHttpClient
    private val okHttpClient: OkHttpClient by lazy {
        // The client is built on first use and reused by every call below. The 15-second connect,
        // read and write limits apply to each request, including long downloads. The interceptor
        // is given the literal 2.3.3 and a lambda that reads the current access token rather than
        // a fixed token.
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(
                HeadersInterceptor("2.3.3") { DataCenter.loginInfo?.accessToken ?: "" }
            )
            .build()
    }

    // 下载任务缓存（支持取消下载）
    private val downloadCallMap = ConcurrentHashMap<String, Call>()

    /**
     * 异步 GET 请求
     * @param url 请求地址（如：https://example.com/api/update）
     * @param params 请求参数（会拼接到 URL 后）
     * @param callBack 响应回调
     */
    override fun asyncGet(url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback) {
        try {
            // 补充 GET 参数：拼接到 URL 后
            val httpUrl = url.toHttpUrlOrNull()?.newBuilder()?.apply {
                params.forEach { (key, value) ->
                    addQueryParameter(key, value?.toString() ?: "")
                }
            }?.build()?.toString() ?: run {
                // toHttpUrlOrNull gives null for a malformed URL or a non-http(s) scheme, so the
                // error is reported and no request is sent.
                callBack.onError(IllegalArgumentException("URL 格式错误：$url"))
                return
            }

            // 构建请求
            val request = Request.Builder()
                .url(httpUrl)
                .get()
                .addHeader("User-Agent", "XUpdate/2.1.5 (Android ${android.os.Build.VERSION.RELEASE})")
                .addHeader("Accept", "application/json")
                .build()

            // 发起异步请求
            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Network failures, timeouts and cancellation end here; HTTP error statuses do
                    // not, because they arrive through onResponse.
                    callBack.onError(Throwable("GET 请求失败：${e.message}", e))
                }

                override fun onResponse(call: Call, response: Response) {
                    handleResponse(response, callBack)
                }
            })
        } catch (e: Exception) {
            // Catches errors thrown while the request is built or enqueued, so the caller gets
            // them through the callback instead of an exception.
            callBack.onError(Throwable("GET 请求预处理失败：${e.message}", e))
        }
    }

    /**
     * 异步 POST 请求
     * @param url 请求地址（如：https://example.com/api/update）
     * @param params 请求参数（会自动转为 form 表单格式）
     * @param callBack 响应回调
     */
    override fun asyncPost(url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback) {
        try {
            // 构建表单请求体
            val formBody = FormBody.Builder().apply {
                // Each non-null value is sent through its toString form as a form field.
                params.forEach { (key, value) ->
                    add(key, value?.toString() ?: "")
                }
            }.build()

            // 构建请求
            val request = Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("User-Agent", "XUpdate/2.1.5 (Android ${android.os.Build.VERSION.RELEASE})")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Accept", "application/json")
                .build()

            // 发起异步请求
            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callBack.onError(Throwable("POST 请求失败：${e.message}", e))
                }

                override fun onResponse(call: Call, response: Response) {
                    handleResponse(response, callBack)
                }
            })
        } catch (e: Exception) {
            // An invalid URL makes Request.Builder.url throw IllegalArgumentException, which lands
            // here.
            callBack.onError(Throwable("POST 请求预处理失败：${e.message}", e))
        }
    }

    /**
     * 下载文件（支持进度回调和取消下载）
     * @param url 下载链接（如：https://example.com/app-v2.1.5.apk）
     * @param path 下载目录（如：/sdcard/Download/）
     * @param fileName 文件名（如：app-v2.1.5.apk）
     * @param callback 下载回调
     */
    override fun download(
        url: String,
        path: String,
        fileName: String,
        callback: IUpdateHttpService.DownloadCallback
    ) {
        try {
            // 1. 检查并创建下载目录
            val dir = File(path)
            // Creation fails only when the directory is missing and mkdirs cannot create it. This
            // return comes before the Call is stored, so there is no map entry to clean up.
            if (!dir.exists() && !dir.mkdirs()) {
                callback.onError(Throwable("下载目录创建失败：$path"))
                return
            }

            // An existing file with this name is overwritten when the output stream opens.
            val destFile = File(dir, fileName)

            // 2. 构建下载请求
            val request = Request.Builder()
                .url(url)
                .get()
                .addHeader("User-Agent", "XUpdate/2.1.5 (Android ${android.os.Build.VERSION.RELEASE})")
                .build()

            // 3. 发起下载请求并缓存（用于取消下载）
            val call = okHttpClient.newCall(request)
            // Keyed by URL, so a second download of the same URL replaces the stored Call.
            downloadCallMap[url] = call

            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // A failure caused by cancelDownload is not reported as an error; only the map
                    // entry is dropped.
                    if (!call.isCanceled()) {
                        callback.onError(Throwable("下载请求失败：${e.message}", e))
                    }
                    downloadCallMap.remove(url)
                }

                override fun onResponse(call: Call, response: Response) {
                    // Non-2xx statuses are reported with their code, and no file is created.
                    if (!response.isSuccessful) {
                        callback.onError(Throwable("下载响应失败，状态码：${response.code}"))
                        response.close()
                        downloadCallMap.remove(url)
                        return
                    }

                    val body = response.body
                    if (body == null) {
                        callback.onError(Throwable("下载文件为空"))
                        downloadCallMap.remove(url)
                        return
                    }

                    // 4. 写入文件并回调进度
                    try {
                        callback.onStart() // 下载开始
                        // OkHttp returns -1 when the length is unknown, and that value is passed
                        // on to onProgress unchanged.
                        val totalLength = body.contentLength() // 文件总大小（字节）
                        var downloadedBytes = 0L
                        val buffer = ByteArray(8192) // 缓冲区大小

                        // The loop also checks isCanceled between reads, so cancelDownload stops
                        // writing after the current chunk.
                        destFile.outputStream().use { outputStream ->
                            val inputStream = body.byteStream()

                            // 循环读取数据并写入文件，取消后停止
                            while (!call.isCanceled()) {
                                val bytesRead = inputStream.read(buffer)
                                if (bytesRead == -1) {
                                    break
                                }

                                outputStream.write(buffer, 0, bytesRead)
                                downloadedBytes += bytesRead

                                // 计算进度（0~1）
                                val progress = if (totalLength > 0) {
                                    // For example, with totalLength 20000 and two full 8192-byte
                                    // reads, progress is 16384/20000 = 0.8192.
                                    downloadedBytes.toFloat() / totalLength
                                } else {
                                    0f // 总大小未知时不计算进度
                                }

                                // Called once per chunk read, on the OkHttp worker thread.
                                callback.onProgress(progress, totalLength)
                            }
                        }

                        // The loop exits either at end of stream or on cancellation, and this
                        // check tells the two apart. A cancelled download reports an error and
                        // leaves no partial file.
                        if (call.isCanceled()) {
                            callback.onError(Throwable("下载已取消"))
                            destFile.delete() // 删除未完成的文件
                        } else {
                            // 下载完成回调
                            callback.onSuccess(destFile)
                        }

                    } catch (e: IOException) {
                        // Cancelling mid-read can also make read throw, which ends here and
                        // likewise deletes the file.
                        callback.onError(Throwable("文件写入失败：${e.message}", e))
                        destFile.delete() // 删除损坏的文件
                    } finally {
                        body.close()
                        // Runs on every path that reached the body, so the entry is always removed
                        // and the body always closed.
                        downloadCallMap.remove(url)
                    }
                }
            })

        } catch (e: Exception) {
            callback.onError(Throwable("下载预处理失败：${e.message}", e))
            // Only the outer try can reach here, for example when an invalid URL makes url() throw
            // before the Call is stored.
            downloadCallMap.remove(url)
        }
    }

    /**
     * 取消下载
     */
    override fun cancelDownload(url: String) {
        // Removes the entry first, so finishing callbacks find nothing to remove. An unknown URL
        // does nothing, and an already cancelled call is not cancelled again.
        downloadCallMap.remove(url)?.takeIf { !it.isCanceled() }?.cancel()
    }

    /**
     * 统一处理响应结果
     */
    private fun handleResponse(response: Response, callBack: IUpdateHttpService.Callback) {
        try {
            // Reads the whole body into memory as text; a null body becomes an empty string, so
            // both success and error paths always have a string.
            val responseBody = response.body?.string() ?: ""

            if (response.isSuccessful) {
                callBack.onSuccess(responseBody)
            } else {
                // Non-2xx responses still have their body read, so the server's error text is part
                // of the message.
                callBack.onError(
                    Throwable("请求失败，状态码：${response.code}，响应体：$responseBody")
                )
            }
        } catch (e: Exception) {
            callBack.onError(Throwable("响应解析失败：${e.message}", e))
        } finally {
            // Closing here covers success, HTTP error and a failed body read alike.
            response.close() // 确保响应体关闭
        }
    }

    /**
     * JSON 格式的 POST 请求
     */
    fun asyncPostJson(url: String, jsonParams: String, callBack: IUpdateHttpService.Callback) {
        try {
            // The explicit Content-Type header is added alongside the type already carried by the
            // request body.
            val mediaType = "application/json; charset=utf-8".toMediaType()
            val requestBody = jsonParams.toRequestBody(mediaType)

            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("User-Agent", "XUpdate/2.1.5 (Android ${android.os.Build.VERSION.RELEASE})")
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build()

            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callBack.onError(Throwable("POST JSON 请求失败：${e.message}", e))
                }

                override fun onResponse(call: Call, response: Response) {
                    handleResponse(response, callBack)
                }
            })
        } catch (e: Exception) {
            callBack.onError(Throwable("POST JSON 请求预处理失败：${e.message}", e))
        }
    }
}
