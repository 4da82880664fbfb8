/*
 * Runs a Retrofit call on the IO dispatcher and turns its response, or any exception it throws,
 * into an ApiResult. Timeout, network and server errors are retried with growing, jittered delays
 * until one of them succeeds or the retries run out.
 */
package com.im.yxt.common.network.base.util

import com.im.yxt.common.network.base.model.BaseEntity
import com.im.yxt.common.network.base.result.ApiResult
import com.im.yxt.common.network.base.result.AppError
import com.im.yxt.common.network.toApiResult
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun <T> apiCallWithRetry(
    maxRetries: Int = 3,
    baseDelayMs: Long = 300L,
    maxDelayMs: Long = 3000L,
    block: suspend () -> Response<BaseEntity<T>>
): ApiResult<T> = withContext(Dispatchers.IO) {
    var attempt = 0
    while (true) {
        val result = try {
            val resp = block()
            resp.toApiResult()
        } catch (e: Throwable) {
            ApiResult.Error(
                when (e) {
                    is SocketTimeoutException -> AppError.Timeout(IOException(e))
                    is IOException -> AppError.Network(e)
                    else -> AppError.Unknown(e)
                }
            )
        }

        // Success and any other error kind return at once without another try.
        val shouldRetry = when ((result as? ApiResult.Error)?.error) {
            is AppError.Timeout, is AppError.Network, is AppError.Server -> true
            else -> false
        }
        // attempt counts the retries already made, so block runs at most maxRetries + 1 times.
        if (!shouldRetry || attempt >= maxRetries) return@withContext result

        // 指数退避 + 抖动
        val jitter = Random.nextLong(0, baseDelayMs + 1)
        // With the defaults, attempt 2 waits 300 × 4 = 1200 ms plus 0 to 300 ms of jitter, and the
        // total is capped at maxDelayMs.
        val delayMs = minOf(baseDelayMs * (1L shl attempt) + jitter, maxDelayMs)
        delay(delayMs)
        attempt++
    }
    // 循环只经 return@withContext 结束；这一行让 lambda 的类型成为 ApiResult<T>。
    @Suppress("UNREACHABLE_CODE") error("unreachable")
}
