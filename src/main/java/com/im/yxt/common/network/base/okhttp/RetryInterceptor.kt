/*
 * Retries a request when the call throws IOException or returns a 5xx status, with capped
 * exponential backoff between attempts. GET, HEAD and OPTIONS always qualify; other methods
 * qualify only with X-Retry-Allowed: true and retryPostWhenAllowed set. With maxRetries 2 a
 * request is tried at most three times; the last 5xx response is returned, or the last IOException
 * is rethrown.
 */
package com.im.yxt.common.network.base.okhttp

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.Locale
import kotlin.math.min
import kotlin.math.pow
import kotlin.random.Random

class RetryInterceptor(
    private val maxRetries: Int = 2,          // 最多重试次数
    private val baseDelayMs: Long = 300L,      // 初始退避
    private val maxDelayMs: Long = 3_000L,     // 退避上限
    // 幂等方法总是可重试；为 true 时，其它方法带 X-Retry-Allowed: true 也可重试
    private val retryPostWhenAllowed: Boolean = true
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method = request.method.uppercase(Locale.ROOT)

        // GET/OPTIONS/HEAD 视为幂等；其它方法需要请求里标记允许重试（避免重复下单等）
        val idempotent = method == "GET" || method == "HEAD" || method == "OPTIONS"
        val allowRetryForPost = retryPostWhenAllowed && request.header("X-Retry-Allowed") == "true"

        // 不允许重试，直接执行一次
        if (!idempotent && !allowRetryForPost) return chain.proceed(request)

        var attempt = 0
        var ioEx: IOException? = null
        while (true) {
            try {
                val response = chain.proceed(request)

                // 仅对 5xx 判定为可重试；4xx 业务错误不重试
                if (response.code !in 500..599) return response

                if (attempt >= maxRetries) return response

                // 退避后重试
                response.close()
                backoffSleep(attempt)
            } catch (e: IOException) {
                ioEx = e
                if (attempt >= maxRetries) break
                backoffSleep(attempt)
            }
            attempt++
        }
        throw ioEx ?: IOException("Unknown network error")
    }

    private fun backoffSleep(attempt: Int) {
        val delay = min(
            baseDelayMs * 2.0.pow(attempt.toDouble()).toLong() + Random.nextLong(0, baseDelayMs),
            maxDelayMs
        )
        // The sleep blocks the calling thread; an interrupt only cuts the wait short, and the
        // retry goes ahead.
        try { Thread.sleep(delay) } catch (_: InterruptedException) { /* ignore */ }
    }
}
