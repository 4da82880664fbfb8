/*
 * Encrypts request bodies of app-api POST, PUT and DELETE calls and tries to decrypt every textual
 * response, passing both through AESCryptoUtils. Any incoming X-Api-Encrypt header is stripped
 * first and then set again only on eligible requests, so the flag reports what this interceptor
 * did. On the way back the whole response text is read, swapped for the decrypted text when that
 * succeeds, and returned in a rebuilt response either way.
 */
package com.im.yxt.common.network.base.okhttp

import android.util.Log
import com.im.yxt.common.network.base.crypto.AESCryptoUtils
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.util.Locale

/**
 * 加密拦截器
 * - 对于 path 包含 "app-api/"、且方法为 POST/PUT/DELETE 的请求：
 *   先检测是否有请求体，有才加密；无则跳过并设置 Header 为 "false"；
 *   若加密成功则设置 Header 为 "true"，有请求体却加密失败则兜底 "false"。
 * - 响应按原始内容尝试解密若解密失败不影响
 */
class EncryptInterceptor : Interceptor {

    companion object {
        private const val TAG = "EncryptInterceptor"
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
        private const val HEADER_API_ENCRYPT = "X-Api-Encrypt"
        private const val APP_API_PREFIX = "app-api/"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val path = originalRequest.url.encodedPath
        Log.d(TAG, "intercept request: $path")

        val method = originalRequest.method.uppercase(Locale.ROOT)

        // 需要加密的方法：POST/PUT/DELETE；范围：path 包含 app-api/
        val encryptMethods = listOf("POST", "PUT", "DELETE")
        // The path check is a substring match, so "app-api/" anywhere in the encoded path
        // qualifies; other methods such as GET or PATCH never get the header.
        val shouldTryEncrypt = path.contains(APP_API_PREFIX) && encryptMethods.contains(method)

        val requestBuilder = originalRequest.newBuilder()
        requestBuilder.removeHeader(HEADER_API_ENCRYPT)
        var headerEncryptValue = "false" // 默认不启用加密

        if (shouldTryEncrypt) {
            // 无请求体则直接跳过加密
            val hasBody = originalRequest.body != null

            if (hasBody) {
                // 读取请求体
                val bodyBuffer = Buffer()
                originalRequest.body?.writeTo(bodyBuffer)
                val requestBodyString = bodyBuffer.readUtf8()

                // An empty or whitespace-only body is sent unchanged, and the header is still set
                // to "false".
                val hasText = requestBodyString.isNotBlank()
                if (hasText) {
                    try {
                        val encryptedBody = AESCryptoUtils.encryptRequest(requestBodyString)
                        Log.d(TAG, "Request encrypted: $path")

                        // The Base64 ciphertext is labelled as UTF-8 JSON whatever the original
                        // body's media type was.
                        val newBody = encryptedBody.toRequestBody(JSON_MEDIA_TYPE)
                        requestBuilder.method(originalRequest.method, newBody)
                        headerEncryptValue = "true"
                    } catch (e: Exception) {
                        Log.e(TAG, "Request encryption failed: ${e.message}", e)
                        headerEncryptValue = "false" // 加密失败兜底
                    }
                }
            }

            requestBuilder.addHeader(HEADER_API_ENCRYPT, headerEncryptValue)
        }
        // 否则不添加该头，继续原始请求

        val secureRequest = requestBuilder.build()

        // 继续链
        val response = chain.proceed(secureRequest)
        val responseBody = response.body ?: return response
        val contentType = responseBody.contentType()
        if (contentType != null && contentType.type != "text" && !contentType.subtype.contains("json")) {
            return response
        }

        // 读取原始响应文本
        val bodyString = responseBody.string()
        val finalBody = if (bodyString.isNotBlank()) {
            try {
                val decryptedBody = AESCryptoUtils.decryptResponse(bodyString)
                Log.d(TAG, "Response decrypted: $path")
                decryptedBody
            } catch (e: Exception) {
                Log.e(TAG, "Response decryption failed: ${e.message}", e)
                bodyString // 保留原始响应
            }
        } else {
            bodyString
        }

        // The rebuilt body is always labelled UTF-8 JSON, even when the original was text/plain or
        // when decryption failed and the raw text was kept.
        val finalResponseBody = finalBody.toResponseBody(JSON_MEDIA_TYPE)

        return response.newBuilder()
            .body(finalResponseBody)
            .build()
    }
}
